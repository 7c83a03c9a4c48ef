package unnamed;

/**
 * An activity of the player.
 */
public final class MenuEntry {
    public String title;
}
