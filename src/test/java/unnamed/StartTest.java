/*
 * Checks the first screen after starting as "xiaoming". In state 1 a TitledPanel holds the loaded
 * profile object first and a title container laid out below it, and FIRE moves to an
 * ActivityScreen in state 2 with cachedPages[1] still null.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void cardShowsThePlayersProfileAndClosesOntoTheActivities() throws Exception {
        AppSdk sdk = Emulator.start("xiaoming");
        assertEquals(1, sdk.state);
        assertTrue(sdk.page instanceof TitledPanel);
        assertEquals("小明", AppSdk.profile.nickname);
        ProfileItem profileItem = (ProfileItem) sdk.page.components.elementAt(0);
        assertSame(AppSdk.profile, profileItem.profileInfo);
        Container title = (Container) sdk.page.components.elementAt(1);
        assertEquals("每天进步一点点，周末一起来挑战吧", text(((LinkItem) title.items.elementAt(0)).layout));
        assertTrue(title.y >= profileItem.y + profileItem.height);
        assertEquals(0xececec, Emulator.pixel(profileItem.width - 10, profileItem.y + 1));

        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(() -> sdk.page instanceof ActivityScreen);
        assertEquals(2, sdk.state);
        assertNull(AppSdk.cachedPages[1]);
    }

    /**
     * Joins the text of each TextItem in the layout in order, so a title split over several items
     * compares as one string.
     */
    static String text(TextLayout layout) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < layout.textItems.size(); i++) {
            text.append(((TextItem) layout.textItems.elementAt(i)).text);
        }
        return text.toString();
    }
}
