package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import engine.base.MyMidlet;

/**
 * Starts the stand-in SDK server and MainMidlet headless in MicroEmulator, with MainMidlet.jad's
 * settings pointed at that server, then presses the phone's keys and waits for what it shows.
 */
final class Emulator {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    /** Starts the MIDlet for the player and waits for its card. */
    static AppSdk start(String player) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SdkServer.java", "0")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        String port = line.substring(line.lastIndexOf(' ') + 1);
        File jad = File.createTempFile("MainMidlet", ".jad");
        jad.deleteOnExit();
        try (PrintWriter out = new PrintWriter(jad, "UTF-8")) {
            for (String setting : Files.readAllLines(Paths.get("MainMidlet.jad"))) {
                out.println(setting.startsWith("Sdk-Server:") ? "Sdk-Server: http://localhost:" + port + "/"
                        : setting.startsWith("Sdk-Player:") ? "Sdk-Player: " + player : setting);
            }
        }
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad.getPath(), "unnamed.MainMidlet"});
        waitFor(() -> AppSdk.currentComponent != null && sdk().page != null);
        return sdk();
    }

    static AppSdk sdk() {
        return (AppSdk) AppSdk.currentComponent;
    }

    /** The colour at x, y of what the SDK paints. */
    static int pixel(int x, int y) {
        Image image = Image.createImage(sdk().panelWidth, sdk().panelHeight);
        sdk().paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** Holds the key down for two frames, then lets it go. */
    static void press(int keyCode) throws InterruptedException {
        MyMidlet.instance.screen.keyPressed(keyCode);
        Thread.sleep(200);
        MyMidlet.instance.screen.keyReleased(keyCode);
        Thread.sleep(200);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to 10 s for the condition, and fails when it does not come. */
    static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
