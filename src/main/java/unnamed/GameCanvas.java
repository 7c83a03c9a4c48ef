package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import engine.base.GameScreen;
import engine.base.ProgressScreen;

/**
 * A page of the SDK: the 12 + 11 + 2 px title bands at its top, then its components. Keys are
 * handled each frame; FIRE selects in the focused list.
 */
public class GameCanvas extends ProgressScreen {
    public Font font;
    public int x;
    public int y;
    public int width;
    public int height;
    public int contentX;
    public int contentTop;
    public int contentWidth;
    public int contentHeight;
    public Vector components = new Vector();

    public GameCanvas() {
        setMode((byte) 0);
    }

    /**
     * Mode 0 takes the full screen. Mode 1 is a panel over the middle three quarters of its
     * height.
     */
    public final void setMode(byte mode) {
        x = 0;
        width = panelWidth;
        y = mode == 1 ? panelHeight / 8 : 0;
        height = panelHeight - y - y;
        contentX = x;
        contentTop = y + 25;
        contentWidth = width;
        contentHeight = height - 25;
    }

    public final void add(TextItem item) {
        components.addElement(item);
    }

    /**
     * A band across the content area, height px high at y, with its text left padded.
     */
    public final void addLabel(String text, int height, int y, final int padding) {
        TextItem label = new TextItem(0x3f760a, text) {
            public void paint(Graphics graphics) {
                fillBackground(graphics, 0xdfeccf);
                graphics.setColor(color);
                graphics.setFont(font);
                graphics.drawString(text, x + padding, this.y + (this.height - font.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
            }
        };
        label.x = contentX;
        label.y = y;
        label.width = contentWidth;
        label.height = height;
        add(label);
    }

    public void handleKeys() {
        if (GameScreen.action != Canvas.FIRE) {
            return;
        }
        for (int i = 0; i < components.size(); i++) {
            Object component = components.elementAt(i);
            if (component instanceof Container && ((Container) component).focused) {
                onSelect(component, ((Container) component).selected);
                return;
            }
        }
    }

    public void onSelect(Object item, int index) {
    }

    public void update() {
        handleKeys();
    }

    public void onAction(int stateAction) {
    }

    public void paintContent(Graphics graphics) {
        graphics.setClip(x, y, width, height);
        graphics.setColor(0xffffff);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0x686666);
        graphics.fillRect(x, y, width, 12);
        graphics.setColor(0x262425);
        graphics.fillRect(x, y + 12, width, 11);
        graphics.setColor(0x3f770a);
        graphics.fillRect(x, y + 23, width, 2);
        paintComponents(graphics);
    }

    public final void paintComponents(Graphics graphics) {
        for (int i = 0; i < components.size(); i++) {
            ((TextItem) components.elementAt(i)).paint(graphics);
        }
    }
}
