package com.linecorp.lorlevik;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): boots the app and prints the screen it lands on, saving a PNG of the
 * window. Options: -Dstart.uri=<deep link>, -Dstart.extras=key=value,..., -Dstart.png=<file>.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        Intent intent = starter.launchIntent(System.getProperty("start.uri"), System.getProperty("start.extras"));
        System.out.println("Start intent: " + intent + " extras=" + intent.getExtras());
        Activity screen = starter.start(intent, 10_000);
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        System.out.println("==== Screen ====");
        System.out.print(starter.describe());
        for (localserver.LocalServer.Record record : localserver.LocalServer.get().received()) {
            System.out.println("Server request: " + record.method + " " + record.path);
        }
        if (screen != null) {
            starter.savePng(png);
            System.out.println("Window PNG: " + png.getAbsolutePath());
        }
    }
}
