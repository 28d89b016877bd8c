// Plain stand-in for the app-update service (no such service on this machine); written from the
// app's calls. update finds no update, so nothing is shown.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
