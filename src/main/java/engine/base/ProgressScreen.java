/*
 * Screen base that puts a progress bar in front of its content during a load and pauses its state
 * machine until the bar has filled. startLoading shows the bar at zero, finishLoading lets it
 * advance one step per tick, and after maxProgress steps the normal Component tick resumes. Paint
 * shows the bar while loading, a console message when state is -1, and otherwise the subclass
 * content. The progress counters are static, so all screens share one bar.
 */
package engine.base;

import javax.microedition.lcdui.Graphics;

public abstract class ProgressScreen extends Component {
    private static int progress;
    private static int maxProgress;
    public int panelWidth;
    public int panelHeight;
    private boolean loading;
    private boolean finishing;

    static {
        // Also the number of ticks a finished load takes to fill the bar: 10 steps, about one
        // second at the 100 ms frame delay.
        maxProgress = 10;
    }

    public ProgressScreen() {
        panelWidth = GameScreen.screenWidth;
        panelHeight = GameScreen.screenHeight;
        // Records the size this screen was built at; later panel dimensions do not follow screen
        // size changes.
        GameScreen.sizeText = panelWidth + "  " + panelHeight;
    }

    public static void onFrame() {
    }

    /**
     * A load restarts progress at 0 and shows the bar. Once it finishes, the bar fills over
     * maxProgress frames and the content comes back.
     */
    public final void startLoading() {
        progress = 0;
        loading = true;
    }

    public final void finishLoading() {
        finishing = true;
    }

    public final void tick() {
        if (loading) {
            if (finishing) {
                // Before finishLoading the bar is held where it is; update and onState do not run
                // during a load.
                progress++;
            }
            // Example: after finishLoading, progress counts 1 through 10, and the tick that
            // reaches 10 ends the load.
            if (progress >= maxProgress) {
                loading = false;
                finishing = false;
                return;
            }
            return;
        }
        super.tick();
    }

    public final void onState(int stateAction) {
        // Lets subclasses handle state changes through onAction only.
        onAction(stateAction);
    }

    public abstract void onAction(int stateAction);

    public abstract void paintContent(Graphics graphics);

    public final void paint(Graphics graphics) {
        if (loading) {
            drawProgress(graphics);
        } else if (state == -1) {
            System.out.println("  myscreen  尚未初始化  !!!!");
        } else {
            paintContent(graphics);
        }
    }

    protected void drawProgress(Graphics graphics) {
        graphics.setClip(0, 0, panelWidth, panelHeight);
        graphics.setColor(0);
        graphics.fillRect(0, 0, panelWidth, panelHeight);
        graphics.setColor(0x00ff00);
        // Example for a 240x320 panel: padding 8, bar width 224, height 20, top at 140.
        int padding = panelWidth / 30;
        int w = panelWidth - padding - padding;
        int h = panelHeight / 16;
        int y = (panelHeight >> 1) - h;
        graphics.drawRect(padding, y, w, h);
        // The fill is one step ahead of progress, so it already covers 1/10 of the bar at progress
        // 0. Example: progress 4 with width 224 fills (5*224)/10 = 112 px.
        graphics.fillRect(padding, y, ((progress + 1) * w) / maxProgress, h);
    }
}
