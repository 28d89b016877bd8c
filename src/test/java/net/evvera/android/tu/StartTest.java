/*
 * Checks where SplashActivity leads on launch, with and without a signed-in user. It also checks
 * that the splash survives being destroyed before it is shown, and that sign-in reaches
 * MainActivity even when no promotion has been seeded.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;

import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToSignInWhenNobodyIsSignedIn() {
        assertEquals(LoginActivity.class, new AppDriver().launch().getClass());
    }

    @Test
    public void splashLeadsToMainScreenForTheSignedInUser() {
        // A promotion is seeded here, unlike in the last test, which signs in with none.
        AppDriver.promotion();
        AppDriver.account("13800000000", "小明妈妈", "pass1234");
        // Signing in with one driver and launching with a fresh one expects the signed-in state to
        // carry over to a new launch.
        new AppDriver().signIn("13800000000", "pass1234");
        assertEquals(MainActivity.class, new AppDriver().launch().getClass());
    }

    @Test
    public void splashClosedBeforeItIsFirstShownEndsCleanly() {
        // The test passes if the splash goes through pause, stop and destroy right after setup
        // without throwing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void signInReachesTheMainScreenBeforeAnyPromotionExists() {
        AppDriver.account("13800000000", "小明妈妈", "pass1234");
        assertEquals(MainActivity.class, new AppDriver().signIn("13800000000", "pass1234").getClass());
    }
}
