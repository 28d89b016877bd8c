/*
 * Returns the SharedPreferences file with the given name in private mode, opened through the
 * application instance so callers need no Context.
 */
package net.evvera.android.tu.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.evvera.android.tu.TUApplication;

/**
 * 数据共享类
 */
public class SharedPrefsUtils {
    /**
     * 得到SharedPreferences
     *
     * @return
     */
    public static SharedPreferences getSharedPrefs(String SharedPrefsName) {
        return TUApplication.getInstance().getSharedPreferences(SharedPrefsName,
                Context.MODE_PRIVATE);
    }
}
