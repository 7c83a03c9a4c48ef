package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A list row holding a text layout whose text items are links. The layout is centred vertically
 * with 3 px above and below.
 */
public final class LinkItem extends TextItem {
    public TextLayout layout;

    public LinkItem(TextLayout layout) {
        this.layout = layout;
        height = layout.height + 6;
    }

    public final void paint(Graphics graphics) {
        layout.x = x;
        layout.posY = y + (height - layout.textHeight >> 1);
        layout.paint(graphics);
    }
}
