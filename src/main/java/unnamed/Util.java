package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import engine.base.MyMidlet;

public final class Util {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Prints the line; in debug mode it is also appended to the MIDlet's log form, which is shown.
     */
    public static void log(String text) {
        System.out.println(text);
        if (AppSdk.debug) {
            MyMidlet.instance.log(text);
        }
    }

    /**
     * A resource image, or null when it does not load.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image grayscale(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; i++) {
            int pixel = rgb[i];
            int grey = (((pixel >> 16) & 0xff) * 30 + ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11) / 100;
            rgb[i] = (pixel & 0xff000000) | (grey << 16) | (grey << 8) | grey;
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    public static void fillHighlight(Graphics graphics, int color, int x, int y, int width, int height) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Breaks the text, character by character, into lines no wider than width less the layout's
     * indent, in the layout's font, and adds each with addLine.
     */
    public static void addWrapped(TextLayout layout, String text, int width, int color) {
        Font font = layout.font;
        int start = 0;
        for (int end = 1; end <= text.length(); end++) {
            if (end == text.length() || font.substringWidth(text, start, end + 1 - start) > width - layout.indent) {
                layout.addLine(text.substring(start, end), color);
                start = end;
            }
        }
    }

    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    /**
     * Adds the page row as the list's last row: the links 上一页 and 下一页, then the totals.
     */
    public static void layoutMenu(Container list, int width, int totalItems, int pageCount) {
        TextLayout layout = new TextLayout();
        layout.indent = 9;
        layout.spacing = 12;
        layout.setWidth(width);
        layout.addText("上一页", 0x3f760a);
        layout.addText("下一页", 0x3f760a);
        layout.addItem(new TextItem(0x686666, "共" + totalItems + "条 " + pageCount + "页"));
        LinkItem pageRow = new LinkItem(layout);
        pageRow.width = width;
        list.addItem(pageRow);
    }
}
