/*
 * Reads the window's display metrics from an Activity and scales design sizes, laid out for a 1080
 * px wide screen, to the current screen width.
 */
package net.evvera.android.tu.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes. Design sizes are pixels on a screen DESIGN_WIDTH pixels wide.
 */
public class ScreenUtils {

    private static final int DESIGN_WIDTH = 1080;

    private ScreenUtils() {
    }

    /**
     * Scales a design size to this screen's width, e.g. 48 gives 32 on a 720 px wide screen.
     */
    public static int getSuitablePixel(int designPixel, Activity activity) {
        // Multiplying before dividing keeps the integer result usable: 48 * 720 / 1080 is 32,
        // while dividing 720 / 1080 first would give 0. The result rounds down.
        return designPixel * getScreenWidth(activity) / DESIGN_WIDTH;
    }

    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getDensityDpi(Activity activity) {
        return getDisplayMetrics(activity).densityDpi;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
