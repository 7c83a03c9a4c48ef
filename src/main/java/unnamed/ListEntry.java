package unnamed;

/**
 * An achievement. selected is true when it is achieved.
 */
public final class ListEntry {
    public boolean selected;
    public String title;
    public int count;
    public String detail;
    public String link;
}
