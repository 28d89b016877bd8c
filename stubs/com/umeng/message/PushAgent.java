// Plain stand-in for the push service's agent (no such service on this machine); written from the app's calls.
// onAppStart does nothing: no pushes arrive here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }
}
