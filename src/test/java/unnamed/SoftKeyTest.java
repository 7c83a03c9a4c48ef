/*
 * Walks the soft keys as player "xiaoming" once FIRE has left the card. The right key opens state
 * 8, whose last component lists three achievements under a heading at index 1, and pressing right
 * again returns to the same activities page. The left key opens and closes state 8, and a last
 * left press on the activities page ends MyMidlet.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import engine.base.MyMidlet;

public class SoftKeyTest {
    @Test
    public void rightSoftKeyShowsTheFriendsAchievedEntriesAndLeftStepsBackToTheEnd() throws Exception {
        AppSdk sdk = Emulator.start("xiaoming");
        // An avatar that does not load: both screens fall back to the bundled head, as the card does.
        AppSdk.avatarPath = "/res/missing.png";
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(() -> sdk.state == 2);
        // Kept so that later steps can check by identity that leaving state 8 returns to this page
        // object, not a new one.
        GameCanvas activities = sdk.page;

        Emulator.press(Emulator.SOFT_RIGHT);
        Emulator.waitFor(() -> sdk.state == 8);
        Container achieved = (Container) sdk.page.components.lastElement();
        assertEquals(3, achieved.items.size());
        String[] titles = {"初出茅庐", "百发百中", "交友广泛"};
        for (int i = 0; i < titles.length; i++) {
            ListItem row = (ListItem) achieved.items.elementAt(i);
            assertEquals(titles[i], ((TextItem) row.textLayout.textItems.elementAt(0)).text);
        }
        assertEquals("好友小红的成就", ((TextItem) sdk.page.components.elementAt(1)).text);

        Emulator.press(Emulator.SOFT_RIGHT);
        Emulator.waitFor(() -> sdk.state == 2);
        assertSame(activities, sdk.page);
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.waitFor(() -> sdk.state == 8);
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.waitFor(() -> sdk.page == activities);
        // The card was closed, not left: back on the first page ends the MIDlet.
        assertSame(MyMidlet.instance, MIDletBridge.getCurrentMIDlet());
        Emulator.press(Emulator.SOFT_LEFT);
        // Waits until the emulator's current MIDlet is no longer MyMidlet.instance, which shows
        // that this third left press ended it.
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != MyMidlet.instance);
    }
}
