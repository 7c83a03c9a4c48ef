/*
 * Header row for the activity screen that paints a light gray band behind the icon and text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ActivityListItem extends ListItem {
    ActivityListItem(ActivityScreen activityScreen, int nextY, int contentWidth) {
        super(nextY, contentWidth);
    }

    public final void paint(Graphics graphics) {
        // The band is painted before the list item's own drawing so the icon and text appear over
        // it.
        fillBackground(graphics, 0xececec);
        super.paint(graphics);
    }
}
