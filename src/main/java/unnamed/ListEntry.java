package unnamed;

/**
 * An achievement, achieved or not.
 */
public final class ListEntry {
    public boolean achieved;
    public String title;
    public int count;
    public String detail;
    public String link;
}
