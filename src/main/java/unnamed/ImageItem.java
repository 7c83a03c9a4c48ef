package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image placed inline in a TextLayout, sized to the image.
 */
public final class ImageItem extends TextItem {
    private Image image;

    public ImageItem(int color, Image image) {
        super(color, null);
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();
    }

    public final void paint(Graphics graphics) {
        graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
