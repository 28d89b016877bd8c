/*
 * Plain stand-in for the cloud data SDK's app-update checker, written from the app's calls only:
 * there is no update service here, so it never finds an update.
 */
package cn.bmob.v3.update;

import android.content.Context;

public class BmobUpdateAgent {

    public static void initAppVersion(Context context) {
    }

    public static void update(Context context) {
    }
}
