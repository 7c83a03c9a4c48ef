/*
 * Starting as "nobody" leaves AppSdk.profile null, yet the card's first component still carries a
 * profile with a fixed nickname.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class UnknownPlayerTest {
    @Test
    public void playerTheServerDoesNotKnowGetsThePlaceholderProfile() throws Exception {
        AppSdk sdk = Emulator.start("nobody");
        assertNull(AppSdk.profile);
        assertEquals("叮当", ((ProfileItem) sdk.page.components.elementAt(0)).profileInfo.nickname);
    }
}
