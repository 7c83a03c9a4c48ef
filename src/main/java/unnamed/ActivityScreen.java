/*
 * Paged list of one user's activity feed. The constructor fetches a page through AppSdk, shows a
 * header with the avatar and userId, and builds a MenuList with one row per entry and a final
 * navigation row. Choosing a link in that last row changes the static pageIndex and starts a
 * PageLoader thread. That thread refetches the page and swaps in a rebuilt list while AppSdk shows
 * its loading state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import engine.base.GameScreen;

public final class ActivityScreen extends GameCanvas {
    public static String userName;
    public static String userId;
    /**
     * Paging state is static, so a newly created screen starts from the last page viewed.
     */
    private static int pageIndex = 1;
    private static int pageSize = 10;
    private static int totalItems;
    private static int pageCount;
    public Container menuList;
    private Vector activities;
    private ListItem headerItem;
    private int contentY;

    public ActivityScreen() {
        loadActivities();
        font = Fonts.defaultFont;
        // contentY is the running vertical position where the next block is placed, below the
        // header and label.
        contentY = contentTop;
        headerItem = new ActivityListItem(this, contentY, contentWidth);
        add(headerItem);
        Image avatar = Util.loadImage(AppSdk.avatarPath);
        // Falls back to the shared default head image when no avatar can be loaded.
        headerItem.setIcon(avatar == null ? ProfileItem.defaultHead : avatar);
        TextLayout headerText = new TextLayout();
        headerText.font = Fonts.defaultFont;
        headerText.lineGap = 20;
        headerText.addText(userId, 0x3f760a);
        headerItem.layoutText(headerText);
        contentY += headerItem.height;
        addLabel("玩家动态", 25, contentY, 6);
        contentY += 25;
        buildList();
        add(menuList);
        menuList.focused = true;
        menuList.layout();
    }

    private void buildList() {
        menuList = new MenuList();
        menuList.setWidth(width);
        menuList.scrollable = true;
        menuList.focused = false;
        // The list fills whatever height remains below the header and label.
        menuList.setBounds(0, contentY, contentWidth, contentHeight - (contentY - contentTop));
        int count = activities.size();
        for (int i = 0; i < count; i++) {
            MenuEntry entry = (MenuEntry) activities.elementAt(i);
            ListItem contentItem = new ListItem();
            contentItem.selected = true;
            contentItem.width = menuList.width;
            contentItem.setIcon(ProfileItem.headSmall);
            TextLayout text = new TextLayout();
            text.indent = (byte) (width / 40);
            text.spacing = 2;
            text.lineGap = 2;
            text.font = Fonts.defaultFont;
            text.wrap = false;
            // layoutText runs before text.width is read for wrapping, and again after the text is
            // added so the row height is recomputed from the filled layout.
            contentItem.layoutText(text);
            Util.addWrapped(text, entry.title, text.width, 0);
            contentItem.layoutText(text);
            menuList.addItem(contentItem);
            contentItem.layoutText(text);
        }
        // Adds the paging controls as the final row; onSelect depends on that row being last.
        Util.layoutMenu(menuList, width, totalItems, pageCount);
    }

    private void loadActivities() {
        activities = AppSdk.loadActivities(userName, pageIndex, pageSize);
        totalItems = AppSdk.activityCount;
        pageCount = AppSdk.pageCount;
        // The page index is taken back from AppSdk, so the value it reports replaces the one that
        // was requested.
        pageIndex = AppSdk.pageIndex;
    }

    private void reloadPage() {
        // beginLoad comes before the thread starts, so the loading state is already set when
        // PageLoader calls endLoad.
        AppSdk.beginLoad();
        new PageLoader(this).start();
    }

    public final void handleKeys() {
        super.handleKeys();
        if (GameScreen.actionCode == 98) {
            // The request is applied by Component.tick after that component's next update.
            AppSdk.currentComponent.pendingState = 8;
        } else if (GameScreen.actionCode == 99) {
            AppSdk.back();
        }
        menuList.handleKeys();
        // Focus is set again every frame, after the list has handled its keys.
        menuList.focused = true;
    }

    public final void onSelect(Object itemAction, int itemState) {
        super.onSelect(itemAction, itemState);
        if (itemAction == menuList) {
            TextItem subItem = menuList.selectedItem();
            // The last row holds the page navigation links.
            if (menuList.selected == menuList.items.size() - 1) {
                LinkItem linkItem = (LinkItem) subItem;
                // The link currently highlighted in the navigation row decides the direction.
                TextItem textItem = (TextItem) linkItem.layout.textItems.elementAt(linkItem.layout.selected);
                // The link matching this one fixed label goes back a page; any other link goes
                // forward.
                if (textItem.text.equals("上一页")) {
                    System.out.println("...prePage");
                    pageIndex--;
                    reloadPage();
                    return;
                } else {
                    System.out.println("...nextPage");
                    pageIndex++;
                    reloadPage();
                    return;
                }
            }
        }
    }

    /**
     * Static accessors let PageLoader reach the private load and build steps.
     */
    static void refreshActivities(ActivityScreen activityScreen) {
        activityScreen.loadActivities();
    }

    static void rebuildList(ActivityScreen activityScreen) {
        activityScreen.buildList();
    }
}
