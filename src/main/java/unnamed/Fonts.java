/*
 * Holds the small plain system font that each TextLayout starts with.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
    public static int smallFont = Font.SIZE_SMALL;
    public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, smallFont);
}
