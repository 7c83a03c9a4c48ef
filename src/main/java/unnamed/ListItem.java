/*
 * List row with an icon on the left and a TextLayout to its right, both centered vertically within
 * the row height. The row height is the taller of text and icon plus 3 px above and below. It is
 * recomputed whenever the icon or layout changes, and layoutText then positions the text after the
 * icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListItem extends TextItem {
    public int iconGap;
    public TextLayout textLayout;
    public boolean selected;
    private Image icon;
    private int rightPadding;
    private int iconX;
    private int verticalPadding;

    public ListItem() {
        rightPadding = 4;
        iconX = 9;
        iconGap = 9;
        verticalPadding = 3;
    }

    public ListItem(int y, int width) {
        rightPadding = 4;
        iconX = 9;
        iconGap = 9;
        verticalPadding = 3;
        this.y = y;
        this.width = width;
    }

    public final void setIcon(Image image) {
        icon = image;
        // Height is recomputed at once so a later layoutText sees the icon's size.
        updateHeight();
    }

    public final void layoutText(TextLayout textLayout) {
        this.textLayout = textLayout;
        updateHeight();
        // Requires setIcon to have been called, since the icon's width is read here. Example:
        // width 240 with a 32 px icon gives textX 50 and text width 240 - 50 - 4 = 186.
        int textX = iconX + icon.getWidth() + iconGap;
        textLayout.setWidth(height);
        // In y + (height - textHeight >> 1), subtraction binds before the shift, so this is y plus
        // half the spare height.
        textLayout.setBounds(textX, y + (height - textLayout.textHeight >> 1), width - textX - rightPadding, height);
    }

    private void updateHeight() {
        int textHeight = 0;
        if (textLayout != null) {
            textHeight = textLayout.height;
        }
        int iconHeight = icon == null ? 0 : icon.getHeight();
        if (textHeight > iconHeight) {
            // Example: text 20 px tall and icon 32 px tall give height 32 + 3 + 3 = 38.
            height = textHeight + verticalPadding + verticalPadding;
        } else {
            height = iconHeight + verticalPadding + verticalPadding;
        }
    }

    public void paint(Graphics graphics) {
        if (selected) {
            // The highlight extends 2 px beyond the icon on every side.
            Util.fillHighlight(graphics, 0x989898, iconX - 2, y + (height - icon.getHeight() >> 1) - 2, icon.getWidth() + 4, icon.getHeight() + 4);
        }
        super.paint(graphics);
        graphics.drawImage(icon, iconX, y + (height - icon.getHeight() >> 1), 0);
        // The text position is recomputed on each paint, so changes to the row's y or height take
        // effect without another layoutText.
        textLayout.posY = y + (height - textLayout.textHeight >> 1);
        textLayout.paint(graphics);
    }
}
