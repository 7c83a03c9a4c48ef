package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base drawable item: a box with an optional line of text drawn in its colour.
 */
public class TextItem {
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
    public String text;

    public TextItem() {
    }

    public TextItem(int color, String text) {
        this.color = color;
        this.text = text;
    }

    /**
     * Draws the text, if any, in the current font at the item's top left.
     */
    public void paint(Graphics graphics) {
        if (text != null) {
            graphics.setColor(color);
            graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void fillBackground(Graphics graphics, int color) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }
}
