package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ActivityListTest {
    @Test
    public void listShowsTenRowsAndThePageRowAndPagesStepOneAtATime() throws Exception {
        AppSdk sdk = Emulator.start("xiaoming");
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(() -> sdk.page instanceof ActivityScreen);
        ActivityScreen activities = (ActivityScreen) sdk.page;
        assertEquals(11, activities.menuList.items.size());
        LinkItem pageRow = (LinkItem) activities.menuList.items.lastElement();
        assertEquals("上一页下一页", StartTest.text(pageRow.layout));
        assertEquals("共21条 3页", ((TextItem) pageRow.layout.items.lastElement()).text);
        assertEquals("小明完成了第一关", firstRow(activities));

        // 上一页 on the first page stays there.
        choosePageLink(activities, 0);
        assertEquals("小明完成了第一关", firstRow(activities));
        // 下一页 shows the progress bar, then the second page.
        choosePageLink(activities, 1);
        assertEquals("小明完成了第四关", firstRow(activities));
        assertEquals(11, activities.menuList.items.size());
    }

    /** Goes down to the page row, moves to the link, presses FIRE and waits for the new list. */
    private static void choosePageLink(ActivityScreen activities, int link) throws Exception {
        Container list = activities.menuList;
        for (int i = 0; i < 10; i++) {
            Emulator.press(Emulator.DOWN);
        }
        if (link == 1) {
            Emulator.press(Emulator.RIGHT);
        }
        assertEquals(10, list.selected);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor(() -> showsProgress(Emulator.sdk()));
        Emulator.waitFor(() -> activities.menuList != list && !showsProgress(Emulator.sdk()));
    }

    private static String firstRow(ActivityScreen activities) {
        return StartTest.text(((ListItem) activities.menuList.items.elementAt(0)).textLayout);
    }

    /** Whether the SDK paints the green progress bar. */
    private static boolean showsProgress(AppSdk sdk) {
        return Emulator.pixel(sdk.panelWidth / 30 + 1, (sdk.panelHeight >> 1) - sdk.panelHeight / 16 + 1) == 0x00ff00;
    }
}
