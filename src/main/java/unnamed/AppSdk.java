package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import engine.base.Component;
import engine.base.ProgressScreen;

/**
 * The SDK's root screen. It shows one page at a time, ticks it and paints it: 1 is the player's
 * card, 2 the player's activities and 8 a friend's achievements. Their data comes from the SDK's
 * server as UTF-8 text, one record a line, fields split by tabs. The MIDlet's settings Sdk-Server,
 * Sdk-Player and Sdk-Friend name the server's URL, the player and the friend.
 */
public final class AppSdk extends ProgressScreen {
    public static boolean debug;
    public static boolean ready;
    public static MIDlet midlet;
    public static Component currentComponent;
    public static String avatarPath = "/res/head.png";
    public static String headerTitle;
    public static ProfileInfo profile;
    public static int activityCount;
    public static int pageCount;
    /**
     * The page of activities that the server served last, counted from 1.
     */
    public static int pageIndex;
    public static GameCanvas[] cachedPages = new GameCanvas[9];
    GameCanvas page;
    private Vector history = new Vector();

    /**
     * The player's card opens on the first tick.
     */
    public AppSdk() {
        currentComponent = this;
        pendingState = 1;
    }

    public void update() {
        if (page == null) {
            return;
        }
        page.tick();
        // A page that drops itself from the cache closes, and the activity list takes its place.
        if (cachedPages[state] != page) {
            page = null;
            pendingState = 2;
        }
    }

    /**
     * Opens the page of the new state; the page shown so far is kept for back().
     */
    public void onAction(int stateAction) {
        if (page != null) {
            history.addElement(new Integer(state));
        }
        page = open(stateAction);
    }

    public void paintContent(Graphics graphics) {
        if (page != null) {
            page.paint(graphics);
        }
    }

    /**
     * Returns to the page shown before; with none left, the MIDlet ends.
     */
    public static void back() {
        AppSdk sdk = (AppSdk) currentComponent;
        int last = sdk.history.size() - 1;
        if (last < 0) {
            midlet.notifyDestroyed();
            return;
        }
        sdk.state = ((Integer) sdk.history.elementAt(last)).intValue();
        sdk.history.removeElementAt(last);
        sdk.page = open(sdk.state);
    }

    public static void beginLoad() {
        ((AppSdk) currentComponent).startLoading();
    }

    public static void endLoad() {
        ((AppSdk) currentComponent).finishLoading();
    }

    private static GameCanvas open(int state) {
        if (cachedPages[state] == null) {
            cachedPages[state] = create(state);
        }
        return cachedPages[state];
    }

    private static GameCanvas create(int state) {
        String player = midlet.getAppProperty("Sdk-Player");
        if (state == 1) {
            profile = loadProfile(player);
            headerTitle = profile == null ? player : profile.nickname;
            TitledPanel panel = new TitledPanel();
            ProfileItem profileItem = new ProfileItem(panel.contentTop, panel.contentWidth);
            panel.add(profileItem);
            // The signature goes under the profile row.
            panel.contentTop += profileItem.height;
            panel.contentHeight -= profileItem.height;
            panel.setTitle(profileItem.profileInfo.signature);
            return panel;
        }
        if (state == 2) {
            ActivityScreen.userName = player;
            ActivityScreen.userId = player;
            return new ActivityScreen();
        }
        String friend = midlet.getAppProperty("Sdk-Friend");
        ProfileInfo friendInfo = loadProfile(friend);
        FriendAchieveScreen.userName = friend;
        FriendAchieveScreen.friendName = friendInfo == null ? friend : friendInfo.nickname;
        return new FriendAchieveScreen();
    }

    /**
     * The user's profile, or null for a user the server doesn't know.
     */
    static ProfileInfo loadProfile(String user) {
        Vector records = request("profile?user=" + user);
        if (records.size() == 0) {
            return null;
        }
        String[] fields = (String[]) records.elementAt(0);
        ProfileInfo info = new ProfileInfo();
        info.nickname = fields[0];
        info.gender = fields[1];
        info.province = fields[2];
        info.city = fields[3];
        info.signature = fields[4];
        return info;
    }

    /**
     * One page of the user's activities. The first record holds the total and the page served.
     */
    public static Vector loadActivities(String user, int page, int size) {
        Vector records = request("activities?user=" + user + "&page=" + page + "&size=" + size);
        Vector activities = new Vector();
        activityCount = 0;
        pageIndex = 1;
        for (int i = 0; i < records.size(); i++) {
            String[] fields = (String[]) records.elementAt(i);
            if (i == 0) {
                activityCount = Integer.parseInt(fields[0]);
                pageIndex = Integer.parseInt(fields[1]);
            } else {
                MenuEntry entry = new MenuEntry();
                entry.title = fields[0];
                activities.addElement(entry);
            }
        }
        pageCount = (activityCount + size - 1) / size;
        return activities;
    }

    /**
     * The user's achievements, achieved or not.
     */
    public static Vector loadAchievements(String user) {
        Vector records = request("achievements?user=" + user);
        Vector achievements = new Vector();
        for (int i = 0; i < records.size(); i++) {
            String[] fields = (String[]) records.elementAt(i);
            ListEntry entry = new ListEntry();
            entry.achieved = fields[0].equals("1");
            entry.title = fields[1];
            entry.count = Integer.parseInt(fields[2]);
            entry.detail = fields[3];
            entry.link = fields[4];
            achievements.addElement(entry);
        }
        return achievements;
    }

    /**
     * The server's answer as records of fields. A request that fails is logged and gives none.
     */
    private static Vector request(String query) {
        Vector records = new Vector();
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(midlet.getAppProperty("Sdk-Server") + query);
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) {
                bytes.write(b);
            }
            in.close();
            Vector lines = split(new String(bytes.toByteArray(), "UTF-8"), '\n');
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.elementAt(i);
                if (line.length() > 0) {
                    Vector fields = split(line, '\t');
                    String[] record = new String[fields.size()];
                    fields.copyInto(record);
                    records.addElement(record);
                }
            }
        } catch (Exception e) {
            Util.log("request " + query + " failed: " + e);
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
        return records;
    }

    private static Vector split(String text, char separator) {
        Vector parts = new Vector();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                parts.addElement(text.substring(start, i));
                start = i + 1;
            }
        }
        return parts;
    }
}
