/*
 * Checks the debug log: once AppSdk.debug is on, Util.log shows the MIDlet's form with the line,
 * its clear command empties it, and back returns to the SDK's screen.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import engine.base.MyMidlet;

public class LogFormTest {
    @Test
    public void debugLogShowsTheFormWhichClearsAndGoesBack() throws Exception {
        Emulator.start("xiaoming");
        MyMidlet midlet = MyMidlet.instance;
        // Debug goes on only after start, so only the line logged below reaches the form.
        AppSdk.debug = true;
        Util.log("hello");
        Emulator.waitFor(() -> midlet.display.getCurrent() instanceof Form);
        Form form = (Form) midlet.display.getCurrent();
        assertEquals("hello\n", ((StringItem) form.get(0)).getText());

        midlet.commandAction(command("clearCommand"), form);
        assertEquals(0, form.size());
        midlet.commandAction(command("backCommand"), form);
        Emulator.waitFor(() -> midlet.display.getCurrent() == midlet.screen);
    }

    /**
     * Reads the midlet's command field by reflection, so the test can pass that very command to
     * commandAction.
     */
    private static Command command(String name) throws Exception {
        Field field = MyMidlet.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Command) field.get(MyMidlet.instance);
    }
}
