/*
 * Application entry point that installs an AppSdk as the GameScreen's current screen and starts
 * the game loop thread.
 */
package unnamed;

import engine.base.GameScreen;
import engine.base.MyMidlet;

public class MainMidlet extends MyMidlet {
    private AppSdk sdk;

    public MainMidlet() {
        AppSdk.debug = false;
        AppSdk.ready = true;
        sdk = new AppSdk();
        GameScreen.setScreen(sdk);
        AppSdk.midlet = this;
        // The screen was already created by the MyMidlet constructor, which runs before this body.
        new Thread(screen).start();
    }
}
