/*
 * Container for friend achievements whose reset also scrolls back to the top when the first item
 * is selected.
 */
package unnamed;

final class FriendScrollList extends Container {
    FriendScrollList(FriendAchieveScreen achieveScreen) {
    }

    public final void reset() {
        super.reset();
        if (selected == 0) {
            scrollTop = 0;
        }
    }
}
