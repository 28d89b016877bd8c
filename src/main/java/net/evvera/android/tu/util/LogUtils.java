package net.evvera.android.tu.util;

import android.util.Log;

/**
 * Log system util
 * Use {@link Log} packing log message<br>
 * method list:<br>
 *  1. Easy to use Log instead<br>
 *  2. Easily turn on and off log info <br>
 */
public class LogUtils {
    /**
     * Default tag for the one-argument methods. The overloads that take a tag ignore it.
     */
    private static final String TAG = "way";

    /**
     * whether it' s debug mode
     */
    public static boolean IS_DEBUG_MODE = true;   //发布程序的时候改为false

    /**
     * Don't let anyone instantiate this class
     */
    private LogUtils() {
        // Throws even when reached through reflection, so the class stays static-only.
        throw new UnsupportedOperationException("Log 工具类不能被初始化");
    }


    /**
     * use msg instead of {@link Log#i}'s msg
     *
     * @param msg
     */
    public static void i(String msg) {
        // Every method logs only while IS_DEBUG_MODE is true. The flag is public and mutable, so
        // it can be switched at runtime.
        if (IS_DEBUG_MODE) {
            Log.i(TAG, msg);
        }
    }

    /**
     * use msg instead {@link Log#d}'s msg
     *
     * @param msg
     */
    public static void d(String msg) {
        if (IS_DEBUG_MODE) {
            Log.d(TAG, msg);
        }
    }

    /**
     * use msg instead {@link Log#e}'s msg
     *
     * @param msg
     */
    public static void e(String msg) {
        if (IS_DEBUG_MODE) {
            Log.e(TAG, msg);
        }

    }

    /**
     * use msg instead {@link Log#e}'s msg
     *
     * @param msg
     */
    public static void e(String tag, String msg, Throwable error) {
        // The throwable is passed through so its stack trace is logged.
        if (IS_DEBUG_MODE) {
            Log.e(tag, msg, error);
        }

    }

    /**
     * use msg instead {@link Log#v}'s msg
     *
     * @param msg
     */
    public static void v(String msg) {
        if (IS_DEBUG_MODE) {
            Log.v(TAG, msg);
        }
    }
    /**
     * use msg instead {@link Log#i}'s msg
     *
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (IS_DEBUG_MODE) {
            Log.i(tag, msg);
        }
    }

    /**
     * use msg instead {@link Log#d}'s msg
     *
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (IS_DEBUG_MODE) {
            Log.d(tag, msg);
        }
    }

    /**
     * use msg instead {@link Log#e}'s msg
     *
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (IS_DEBUG_MODE) {
            Log.e(tag, msg);
        }

    }

    /**
     * use msg instead {@link Log#v}'s msg
     *
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (IS_DEBUG_MODE) {
            Log.v(tag, msg);
        }
    }

}
