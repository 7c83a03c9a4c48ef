/*
 * Background thread that reloads an ActivityScreen's page and replaces its list, keeping the fetch
 * off the game loop thread.
 */
package unnamed;

final class PageLoader extends Thread {
    private ActivityScreen screen;

    PageLoader(ActivityScreen activityScreen) {
        screen = activityScreen;
    }

    public final void run() {
        ActivityScreen.refreshActivities(screen);
        // The old list has to be removed before rebuilding, because rebuildList replaces
        // screen.menuList and the old reference would be lost.
        screen.components.removeElement(screen.menuList);
        ActivityScreen.rebuildList(screen);
        screen.add(screen.menuList);
        screen.menuList.focused = true;
        screen.menuList.layout();
        // Called last, after the new list is added and laid out.
        AppSdk.endLoad();
    }
}
