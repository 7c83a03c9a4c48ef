/*
 * Panel screen with a 25 px title bar. Its content area starts below the bar and can hold wrapped
 * title text. Pressing fire or either soft key clears cached page slot 1 in AppSdk.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.base.GameScreen;

public final class TitledPanel extends GameCanvas {

    public TitledPanel() {
        setMode((byte) 1);
        contentX = x;
        // The 25 px offset matches the bars painted in paintContent: 12 + 11 + 2.
        contentTop = y + 25;
        contentWidth = width;
        contentHeight = height - 25;
    }

    public final void setTitle(String text) {
        // Text is wrapped 40 px narrower than the content area.
        Container formattedText = TextLayout.wrapText(text, contentWidth - 40, Fonts.defaultFont);
        add(formattedText);
        formattedText.setBounds(contentX, contentTop, contentWidth, contentHeight);
    }

    public final void paintContent(Graphics graphics) {
        // The clip is limited to the panel before its background and border are drawn.
        graphics.setClip(x, y, width, height);
        graphics.setColor(0xffffff);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0);
        graphics.drawRect(x, y, width - 1, height - 1);
        int barY = y;
        graphics.setColor(0x686666);
        graphics.fillRect(x, barY, width, 12);
        barY += 12;
        graphics.setColor(0x262425);
        graphics.fillRect(x, barY, width, 11);
        barY += 11;
        graphics.setColor(0x3f770a);
        graphics.fillRect(x, barY, width, 2);
        // Components are painted after the bars so they appear on top.
        paintComponents(graphics);
    }

    public final void handleKeys() {
        super.handleKeys();
        // GameScreen.action reports the soft keys as 98 and 99, so any of these three presses
        // drops the cached entry.
        if (GameScreen.action == Canvas.FIRE || GameScreen.action == 99 || GameScreen.action == 98) {
            AppSdk.cachedPages[1] = null;
        }
    }

    public final void drawProgress(Graphics graphics) {
        // Makes the progress drawing public; the drawing itself is unchanged.
        super.drawProgress(graphics);
    }
}
