/*
 * MIDlet base that owns the Display and the GameScreen, and switches between that screen and a
 * lazily built log form. The constructor publishes the instance statically and creates the screen,
 * and startApp puts the screen on display. log appends text to the form and brings it up. The
 * form's back command returns to the game, and its clear command empties the form.
 */
package engine.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.Util;

public class MyMidlet extends MIDlet implements CommandListener {
    public static MyMidlet instance;
    public Display display;
    public GameScreen screen;
    private Command backCommand;
    private Command clearCommand;
    private Form logForm;

    public MyMidlet() {
        // Set first so other code can reach the running MIDlet through instance.
        instance = this;
        display = Display.getDisplay(this);
        screen = new GameScreen(this);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command command, Displayable displayable) {
        Util.log(" commandAction     " + displayable);
        // Only commands coming from the log form are handled; anything else is only logged.
        if (displayable == logForm) {
            if (command == backCommand) {
                showGame();
            } else if (command == clearCommand) {
                buildLogForm();
                // buildLogForm is a no-op here if the form exists, so clearing removes the
                // appended lines but keeps both commands.
                logForm.deleteAll();
            }
        }
    }

    /**
     * The log form is built once, with its clear and back commands.
     */
    private void buildLogForm() {
        if (logForm == null) {
            logForm = new Form("LOG", null);
            // Each command is created at most once and reused, because commandAction matches
            // commands by identity.
            logForm.addCommand(clearCommand != null ? clearCommand : (clearCommand = new Command("清除", Command.OK, 0)));
            logForm.addCommand(backCommand != null ? backCommand : (backCommand = new Command("返回", Command.BACK, 0)));
            logForm.setCommandListener(this);
        }
    }

    /**
     * Appends a line to the log form and shows it.
     */
    public final void log(String text) {
        buildLogForm();
        logForm.append(text + "\n");
        show(logForm);
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(this.screen);
    }

    public final void show(Displayable displayable) {
        Display.getDisplay(this).setCurrent(displayable);
    }

    public final void showGame() {
        Display.getDisplay(this).setCurrent(screen);
        // Full-screen mode is set again after switching back from the form.
        screen.setFullScreenMode(true);
    }
}
