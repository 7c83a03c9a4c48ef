/*
 * Checks layout rules in isolation: how Util.addWrapped breaks text by width, how TextLayout
 * stacks lines with wrap off, how a Container clamps and scrolls its selection, and how reload
 * keeps a link index in range.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    /**
     * Fonts are measured through the emulator's MIDP, so it starts once for the whole class.
     */
    @BeforeClass
    public static void startForFonts() throws Exception {
        Emulator.start("xiaoming");
    }

    @Test
    public void textIsBrokenIntoLinesNoWiderThanTheWidth() {
        TextLayout layout = new TextLayout();
        layout.indent = 4;
        // The indent takes 4 px, so exactly three characters fit and the fourth ends the line.
        int width = layout.font.stringWidth("一二三") + 4;
        Util.addWrapped(layout, "一二三四五六七", width, 0);
        assertEquals("一二三|四五六|七|", lines(layout));
        TextItem last = (TextItem) layout.textItems.lastElement();
        assertEquals(layout.textHeight, last.y + last.height);
        // Empty text never enters the loop, so no line is added and the count stays 3.
        Util.addWrapped(layout, "", width, 0);
        assertEquals(3, layout.textItems.size());

        // Without wrap, items share a line until addLine ends it.
        layout = new TextLayout();
        layout.wrap = false;
        layout.setWidth(1);
        layout.addText("一", 0);
        layout.addLine("二", 0);
        layout.addText("三", 0);
        assertEquals(((TextItem) layout.items.elementAt(0)).y, ((TextItem) layout.items.elementAt(1)).y);
        assertTrue(((TextItem) layout.items.elementAt(2)).y > 0);
    }

    private static String lines(TextLayout layout) {
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < layout.textItems.size(); i++) {
            TextItem item = (TextItem) layout.textItems.elementAt(i);
            // With lineGap 0, each line starts right under the one before it.
            assertEquals(i == 0 ? 0 : ((TextItem) layout.textItems.elementAt(i - 1)).y + item.height, item.y);
            lines.append(item.text).append('|');
        }
        return lines.toString();
    }

    @Test
    public void listSelectionStaysInBoundsAndIsScrolledIntoView() {
        Container list = new FriendScrollList(null);
        list.setBounds(0, 100, 50, 50);
        for (int i = 0; i < 5; i++) {
            TextItem row = new TextItem();
            row.height = 20;
            list.addItem(row);
        }
        list.moveTo(-1);
        assertEquals(0, list.selected);
        // Rows sit 20 px apart from y 100 in a 50 px window: row 4's top is 80, so scrollTop
        // becomes 80 + 20 - 50 = 50, and row 1 at 20 lies above that, so scrollTop drops to 20.
        list.moveTo(9);
        assertEquals(4, list.selected);
        assertEquals(50, list.scrollTop);
        list.moveTo(1);
        assertEquals(20, list.scrollTop);
        list.moveTo(0);
        assertEquals(0, list.scrollTop);
        assertNull(new Container().selectedItem());
    }

    @Test
    public void reloadKeepsTheLinkIndexInRange() {
        TextLayout layout = new TextLayout();
        layout.reload();
        assertEquals(0, layout.selected);
        layout.addText("上一页", 0);
        layout.addText("下一页", 0);
        // Two links give indices 0 and 1, so 2 is clamped to 1.
        layout.selected = 2;
        layout.reload();
        assertEquals(1, layout.selected);
        layout.setFocusIndex(-1);
        assertEquals(0, layout.selected);
    }
}
