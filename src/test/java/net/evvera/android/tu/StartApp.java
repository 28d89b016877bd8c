/*
 * Launches the app once under Robolectric and reports where it lands. Native graphics mode and the
 * 360x640 dp xhdpi qualifiers fix how the screen renders and the size of the saved image. The
 * loopback WeChat address is set as a system property before launch, so it is already in place for
 * anything the launch reads.
 */
package net.evvera.android.tu;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.LoopbackWebApi;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: mvn -B test -Dtest=StartApp): prints the activity on screen and its
 * visible texts, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // WeChat's web API stand-in on loopback, for a sign-in with the WeChat button.
        System.setProperty("tu.wechat.api", LoopbackWebApi.start());
        // Whichever activity is in front after launch is reported, whether that is sign-in or the
        // main screen.
        Activity shown = new AppDriver().launch();
        System.out.println("On screen: " + shown.getClass().getName());
        for (String text : AppDriver.visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // The path is relative to the working directory the tests run in.
        File png = new File("target/start.png");
        AppDriver.screenshot(shown, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
