package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.base.GameScreen;

/**
 * A vertical list of rows, stacked down from its top and drawn inside its bounds, scrolled by
 * scrollTop. While focused, UP and DOWN move the selection.
 */
public class Container extends TextItem {
    public Vector items = new Vector();
    public int selected;
    public int scrollTop;
    public boolean scrollable;
    public boolean focused;

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        layout();
    }

    public final void addItem(TextItem item) {
        items.addElement(item);
        layout();
    }

    /**
     * Stacks the rows from the top and brings the selected row into view.
     */
    public final void layout() {
        int rowY = y;
        for (int i = 0; i < items.size(); i++) {
            TextItem item = (TextItem) items.elementAt(i);
            item.x = x;
            item.y = rowY;
            rowY += item.height;
        }
        reset();
    }

    public void handleKeys() {
        if (!focused) {
            return;
        }
        if (GameScreen.action == Canvas.DOWN) {
            moveTo(selected + 1);
        } else if (GameScreen.action == Canvas.UP) {
            moveTo(selected - 1);
        }
    }

    public final TextItem selectedItem() {
        return items.size() == 0 ? null : (TextItem) items.elementAt(selected);
    }

    public final void moveTo(int index) {
        selected = Math.max(0, Math.min(index, items.size() - 1));
        reset();
    }

    /**
     * Scrolls just enough to show the whole selected row.
     */
    public void reset() {
        TextItem item = selectedItem();
        if (item == null) {
            return;
        }
        int top = item.y - y;
        if (top < scrollTop) {
            scrollTop = top;
        } else if (top + item.height > scrollTop + height) {
            scrollTop = top + item.height - height;
        }
    }

    public void paint(Graphics graphics) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.clipRect(x, y, width, height);
        graphics.translate(0, -scrollTop);
        int rowsHeight = 0;
        for (int i = 0; i < items.size(); i++) {
            TextItem item = (TextItem) items.elementAt(i);
            if (item.y + item.height > y + scrollTop && item.y < y + scrollTop + height) {
                item.paint(graphics);
            }
            rowsHeight += item.height;
        }
        graphics.translate(0, scrollTop);
        // A scrollable list whose rows overflow shows a bar at its right edge.
        if (scrollable && rowsHeight > height) {
            Util.fillHighlight(graphics, 0x989898, x + width - 3, y + scrollTop * height / rowsHeight, 3, height * height / rowsHeight);
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
