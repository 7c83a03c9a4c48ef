/*
 * Full-screen canvas that drives the game loop on its own thread and turns key and pointer events
 * into per-frame input flags. Each pass of run clears the action fields and derives them from the
 * held keyCode. It then ticks the one ProgressScreen installed by setScreen, repaints
 * synchronously and sleeps to fill out frameDelay. Input callbacks only record raw state in static
 * fields, and the loop reads that state on the next frame, so the whole class acts as a single
 * shared instance.
 */
package engine.base;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.Util;

public final class GameScreen extends Canvas implements Runnable {
    /**
     * Key codes compared against raw keyCode; toActionCode and toAction report them as 98 for the
     * right soft key and 99 for the left one.
     */
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    public static String sizeText = null;
    public static int action;
    public static int actionCode;
    public static int keyAction;
    public static int keyActionCode;
    /**
     * Target frame length in milliseconds; a frame that finishes early sleeps for the remainder.
     */
    private static int frameDelay = 100;
    private static ProgressScreen currentScreen;
    public static short screenWidth;
    public static short screenHeight;
    private static short initialHeight;
    private static boolean hidden;
    private static MIDlet midlet;
    private static Graphics graphics;
    private static long frameStart;
    private static long frameTime;
    private static int frameCount;
    private static boolean pointerDown;
    private static int pointerX;
    private static int pointerY;
    private static boolean dragging;
    private static int dragX;
    private static int dragY;
    private static int prevKey;
    private static int keyCode;
    /**
     * Frames the same non-zero key has stayed down since its press frame: 0 on the press frame, 1
     * on the next, and so on.
     */
    public static short holdTicks;
    private static Image buffer;

    public GameScreen(MIDlet midlet) {
        GameScreen.midlet = midlet;
        // Query the game action mapping up front; failures are ignored.
        try {
            getGameAction(-6);
        } catch (Exception e) {
        }
        try {
            getGameAction(6);
        } catch (Exception e) {
        }
        initialHeight = (short) getHeight();
        setFullScreenMode(true);
        screenWidth = (short) getWidth();
        screenHeight = (short) getHeight();
    }

    public final void run() {
        while (true) {
            // The frame counter advances even when the rest of the frame throws.
            frameCount++;
            try {
                frameStart = System.currentTimeMillis();
                // actionCode and action are edge-triggered: they are non-zero only on the frame
                // where keyCode differs from prevKey.
                actionCode = 0;
                action = 0;
                keyAction = 0;
                keyActionCode = 0;
                if (prevKey != keyCode) {
                    prevKey = keyCode;
                    actionCode = toActionCode(keyCode);
                    holdTicks = 0;
                } else if (keyCode != 0) {
                    ++holdTicks;
                } else {
                    holdTicks = 0;
                }
                // keyActionCode and keyAction are level-triggered: they stay non-zero for every
                // frame the key is held.
                keyActionCode = toActionCode(keyCode);
                keyAction = toAction(keyCode);
                action = actionCode != 0 ? toAction(keyCode) : 0;
                if (currentScreen != null) {
                    currentScreen.tick();
                }

                // A press stays visible to exactly one tick, because the flag is cleared after the
                // screen has been ticked.
                if (pointerDown) {
                    pointerDown = false;
                }
                if (!hidden) {
                    repaint();
                    // serviceRepaints blocks until paint has run, so the time measured below
                    // covers both update and drawing.
                    serviceRepaints();
                }
                frameTime = System.currentTimeMillis() - frameStart;
                if (frameTime < frameDelay) {
                    // Example: a frame that took 30 ms sleeps 70 ms, keeping about 10 frames per
                    // second; a frame of 100 ms or more does not sleep.
                    Util.sleep(frameDelay - frameTime);
                }
                frameTime = System.currentTimeMillis() - frameStart;
            } catch (Exception e) {
            }
        }
    }

    public static void setScreen(ProgressScreen progressScreen) {
        currentScreen = progressScreen;
    }

    protected final void sizeChanged(int width, int height) {
        // Dimensions are adopted only while screenHeight still equals the height read before
        // full-screen mode was set. Once a change makes them differ, later size changes are
        // ignored.
        if (initialHeight == screenHeight) {
            screenWidth = (short) width;
            screenHeight = (short) height;
            sizeText = screenWidth + "  " + screenHeight;
        }
        super.sizeChanged(width, height);
    }

    public final void paint(Graphics graphics) {
        if (hidden)
            return;
        if (currentScreen == null)
            return;
        GameScreen.graphics = graphics;
        // Drops any cached off-screen image before the screen draws.
        buffer = null;
        currentScreen.paint(graphics);
    }

    public final void hideNotify() {
        hidden = true;
        keyActionCode = 0;
        // Clearing keyCode and prevKey together on visibility changes keeps a key held across
        // hide/show from staying down or firing a press edge.
        prevKey = keyCode = 0;
    }

    public final void showNotify() {
        hidden = false;
        keyActionCode = 0;
        prevKey = keyCode = 0;
    }

    public final void keyPressed(int keyCode) {
        // Only the last pressed key is kept; a second key replaces the first.
        GameScreen.keyCode = keyCode;
    }

    private int toActionCode(int keyCode) {
        if (keyCode == 0) {
            return 0;
        }
        if (keyCode == softKeyRight) {
            return 98;
        }
        if (keyCode == softKeyLeft) {
            return 99;
        }
        return getGameAction(keyCode);
    }

    private int toAction(int keyCode) {
        if (keyCode == 0) {
            return 0;
        }
        if (keyCode == softKeyRight) {
            return 98;
        }
        if (keyCode == softKeyLeft) {
            return 99;
        }
        return getGameAction(keyCode);
    }

    public final void keyReleased(int keyCode) {
        // Releasing a key other than the one being tracked has no effect. Setting prevKey to 0 as
        // well means a release produces no edge on the next frame.
        if (keyCode == GameScreen.keyCode) {
            GameScreen.keyCode = 0;
            prevKey = 0;
        }
    }

    public final void keyRepeated(int keyCode) {
    }

    protected final void pointerPressed(int x, int y) {
        // Records the press position; the run loop clears pointerDown after the next tick.
        pointerDown = true;
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerReleased(int x, int y) {
        pointerDown = false;
        dragging = false;
    }

    protected final void pointerDragged(int x, int y) {
        if (!dragging) {
            dragging = true;
        }
        dragX = x;
        dragY = y;
        // ProgressScreen.onFrame has an empty body.
        ProgressScreen.onFrame();
    }
}
