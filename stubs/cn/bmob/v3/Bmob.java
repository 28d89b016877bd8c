/*
 * Working replacement for the cloud data SDK's entry point, written from the app's calls only.
 * The data lives on the device (see LocalCloud), so the application id is only kept.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
        LocalCloud.get(context);
    }
}
