package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Flowed rich text. Items are placed left to right from the indent, spacing px apart, and a line
 * ends after an item added with addLine, or, while wrap is on, before an item that no longer fits
 * the width. Lines are lineGap px apart. Item positions are relative to x and posY.
 */
public final class TextLayout {
    public Font font = Fonts.defaultFont;
    public int lineGap;
    public byte indent;
    public int spacing;
    public boolean wrap = true;
    public int x;
    public int width;
    public int height;
    public int textHeight;
    public int posY;
    public boolean focused;
    public int selected;
    public Vector items = new Vector();
    public Vector textItems = new Vector();
    private Vector lineEnds = new Vector();

    public final TextItem addText(String text, int color) {
        TextItem item = new TextItem(color, text);
        items.addElement(item);
        textItems.addElement(item);
        layout();
        return item;
    }

    public final TextItem addLine(String text, int color) {
        TextItem item = addText(text, color);
        lineEnds.addElement(item);
        return item;
    }

    public final void addItem(TextItem item) {
        items.addElement(item);
        layout();
    }

    public final void setWidth(int width) {
        this.width = width;
        layout();
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        posY = y;
        setWidth(width);
    }

    public final void layout() {
        int lineX = indent;
        int lineY = 0;
        int lineHeight = 0;
        boolean lineEnded = false;
        for (int i = 0; i < items.size(); i++) {
            TextItem item = (TextItem) items.elementAt(i);
            if (item.text != null) {
                item.width = font.stringWidth(item.text);
                item.height = font.getHeight();
            }
            if (lineHeight > 0 && (lineEnded || wrap && lineX + item.width > width)) {
                lineY += lineHeight + lineGap;
                lineX = indent;
                lineHeight = 0;
            }
            item.x = lineX;
            item.y = lineY;
            lineX += item.width + spacing;
            lineHeight = Math.max(lineHeight, item.height);
            lineEnded = lineEnds.contains(item);
        }
        textHeight = lineY + lineHeight;
        height = textHeight;
    }

    /**
     * Keeps selected inside textItems.
     */
    public final void reload() {
        selected = Math.max(0, Math.min(selected, textItems.size() - 1));
    }

    public final void setFocusIndex(int index) {
        selected = index;
        reload();
    }

    /**
     * Paints the items at x and posY. While focused, the selected text item is marked.
     */
    public final void paint(Graphics graphics) {
        graphics.translate(x, posY);
        graphics.setFont(font);
        Object marked = focused && selected < textItems.size() ? textItems.elementAt(selected) : null;
        for (int i = 0; i < items.size(); i++) {
            TextItem item = (TextItem) items.elementAt(i);
            if (item == marked) {
                Util.fillHighlight(graphics, 0xc6e0a4, item.x - 1, item.y, item.width + 2, item.height);
            }
            item.paint(graphics);
        }
        graphics.translate(-x, -posY);
    }

    /**
     * A list holding the text broken into lines no wider than width, 4 px in from its left.
     */
    public static Container wrapText(String text, int width, Font font) {
        TextLayout layout = new TextLayout();
        layout.font = font;
        layout.indent = 4;
        Util.addWrapped(layout, text, width, 0);
        Container container = new Container();
        container.addItem(new LinkItem(layout));
        return container;
    }
}
