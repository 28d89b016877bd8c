/*
 * Shows short toasts, either on a given Context or on the application instance from
 * TUApplication.getInstance().
 */
package net.evvera.android.tu.util;

import android.content.Context;
import android.widget.Toast;

import net.evvera.android.tu.TUApplication;

/**
 * Short toasts. Must be called on the main thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows msg on the application context, so no Activity is needed.
     */
    public static void showShort(String msg) {
        showShort(TUApplication.getInstance(), msg);
    }

    public static void showShort(Context context, String msg) {
        // Each call makes a new Toast and shows it at once; nothing is kept between calls.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
