/*
 * Read-only list of a friend's unlocked achievements. The constructor loads every achievement for
 * userName, keeps only those marked achieved and builds a header row. It then creates one row per
 * entry showing the title, a star with the count, the wrapped detail text, and an open-lock icon
 * with the normalized link. The soft keys either request state 2 on the current component or go
 * back.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import engine.base.GameScreen;

public final class FriendAchieveScreen extends GameCanvas {
    public static String userName;
    public static String friendName;
    private Vector achieved;
    private Container achieveList;
    private ListItem headerItem;

    public FriendAchieveScreen() {
        System.out.println("...........friend achieve init 1");
        achieved = new Vector();
        Vector allAchieves = AppSdk.loadAchievements(userName);
        int achieveCount = allAchieves.size();
        // Only achieved entries are kept.
        for (int i = 0; i < achieveCount; i++) {
            ListEntry entry = (ListEntry) allAchieves.elementAt(i);
            if (entry.achieved) {
                achieved.addElement(entry);
            }
        }
        System.out.println("...........friend achieve init 2");
        font = Fonts.defaultFont;
        // The list width is set first, because each row copies achieveList.width.
        achieveList = new FriendScrollList(this);
        achieveList.setWidth(width);
        achieveList.focused = false;
        int nextY = contentTop;
        headerItem = new FriendListItem(this, nextY, contentWidth);
        add(headerItem);
        Image avatar = Util.loadImage(AppSdk.avatarPath);
        headerItem.setIcon(avatar == null ? ProfileItem.defaultHead : avatar);
        TextLayout headerText = new TextLayout();
        headerText.font = Fonts.defaultFont;
        headerText.lineGap = 20;
        headerText.addText(AppSdk.headerTitle, 0x3f760a);
        headerItem.layoutText(headerText);
        nextY += headerItem.height;
        addLabel("好友" + friendName + "的成就", 25, nextY, 6);
        nextY += 25;
        achieveList.setBounds(0, nextY, contentWidth, contentHeight - (nextY - contentTop));
        // Both icons are loaded once and shared by every row.
        Image starIcon = Util.loadImage("/res/star.png");
        Image unlockedIcon = Util.loadImage("/res/lock-open.png");
        int achieveListSize = achieved.size();
        for (int i = 0; i < achieveListSize; i++) {
            System.out.println(".................1");
            ListEntry achieveEntry = (ListEntry) achieved.elementAt(i);
            ListItem listItem = new ListItem();
            listItem.selected = true;
            listItem.setIcon(ProfileItem.achieveIcon);
            listItem.width = achieveList.width;
            TextLayout detailLayout = new TextLayout();
            detailLayout.indent = (byte) (width / 40);
            detailLayout.spacing = 2;
            detailLayout.lineGap = 2;
            detailLayout.font = Fonts.defaultFont;
            detailLayout.wrap = false;
            // The layout gets its bounds before detailLayout.width is used for wrapping the detail
            // text.
            listItem.layoutText(detailLayout);
            TextItem titleText = detailLayout.addText(achieveEntry.title, 0);
            titleText.color = Fonts.smallFont;
            detailLayout.addItem(new ImageItem(0, starIcon));
            detailLayout.addLine("" + achieveEntry.count, 0);
            System.out.println(".................2");
            Util.addWrapped(detailLayout, achieveEntry.detail, detailLayout.width, 0);
            detailLayout.addItem(new ImageItem(0, unlockedIcon));
            detailLayout.addLine(Util.normalize(achieveEntry.link), 0);
            detailLayout.focused = false;
            // Rows are built unfocused with the first element as the focus index; focus is given
            // to the list as a whole after all rows are added.
            detailLayout.setFocusIndex(0);
            listItem.layoutText(detailLayout);
            achieveList.addItem(listItem);
            listItem.layoutText(detailLayout);
        }
        add(achieveList);
        achieveList.focused = true;
        achieveList.layout();
    }

    public final void handleKeys() {
        super.handleKeys();
        if (GameScreen.actionCode == 98) {
            // Right soft key (98) asks the current component to switch to state 2 on its next
            // tick; left soft key (99) goes back.
            AppSdk.currentComponent.pendingState = 2;
        } else if (GameScreen.actionCode == 99) {
            AppSdk.back();
        }
        achieveList.handleKeys();
    }
}
