/*
 * Header row showing the current user's avatar and nickname, followed by a separate fixed label
 * item. The static block loads the shared icons other screens use, including a grayscaled lock.
 * The constructor takes the profile from AppSdk, or placeholder values when none is set, and
 * builds the info text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProfileItem extends ListItem {
    public static Image headSmall;
    public static Image achieveIcon;
    public static Image unreadIcon;
    public static Image lockedIcon;
    static Image defaultHead;

    static {
        // Each image is loaded once when the class is initialized and then shared through these
        // static fields.
        defaultHead = Util.loadImage("/res/head.png");
        headSmall = Util.loadImage("/res/head_s.png");
        achieveIcon = Util.loadImage("/res/achieve_icon.png");
        lockedIcon = Util.grayscale(Util.loadImage("/res/lock.png"));
        unreadIcon = Util.loadImage("/res/unreadMsg.png");
    }

    public ProfileInfo profileInfo;
    private Image headImage;

    public ProfileItem(int y, int width) {
        super(y, width);
        if (null == AppSdk.profile) {
            profileInfo = new ProfileInfo();
            profileInfo.nickname = "叮当";
            profileInfo.province = "江苏";
            profileInfo.city = "南京";
            profileInfo.signature = "开心";
        } else {
            // The instance is shared with AppSdk.profile.
            profileInfo = AppSdk.profile;
        }
        headImage = Util.loadImage(AppSdk.avatarPath);
        if (headImage == null) {
            headImage = ProfileItem.defaultHead;
        }
        // The icon has to be set before buildInfoText, because layoutText reads its width.
        setIcon(headImage);
        buildInfoText();
    }

    public final TextLayout buildInfoText() {
        TextLayout text = new TextLayout();
        text.font = Fonts.defaultFont;
        // The first layoutText gives the layout its bounds before any text is added.
        layoutText(text);
        text.lineGap = 10;
        TextItem nicknameItem = text.addText(profileInfo.nickname, 0x3f760a);
        TextItem modifyTextItem = new TextItem(0x3f760a, "(修改)");
        // The label is placed to the right of the nickname on the same line, with the same height.
        modifyTextItem.x = nicknameItem.x + nicknameItem.width;
        modifyTextItem.y = nicknameItem.y;
        modifyTextItem.height = nicknameItem.height;
        modifyTextItem.width = text.font.stringWidth("(修改)");
        // The label item is added to both of the layout's lists.
        text.items.addElement(modifyTextItem);
        text.textItems.addElement(modifyTextItem);
        text.focused = false;
        text.layout();
        // Calling layoutText again recomputes the row height from the finished layout.
        layoutText(text);
        return text;
    }

    public final void paint(Graphics graphics) {
        // The light gray band is painted before the list item's own drawing.
        fillBackground(graphics, 0xececec);
        super.paint(graphics);
    }
}
