/*
 * Holds the process-wide application object and one shared Volley request queue, both set in
 * onCreate, which also initialises the Bmob SDK. The static getters return null until onCreate has
 * run.
 */
package net.evvera.android.tu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import cn.bmob.v3.Bmob;

public class TUApplication extends Application {

    private static TUApplication instance;
    private static RequestQueue requestQueue;
    /**
     * Starts false on every launch; setDebug changes only this in-memory flag, and nothing here
     * stores it.
     */
    private boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the queue and SDK are set up, so getInstance already works while the
        // rest of onCreate runs.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        Bmob.initialize(this, Constants.BOMB_APPLICATION_ID);
    }

    public static TUApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 当前进程名，用于只在主进程中初始化
     */
    public static String getCurProcessName(Context context) {
        // Scans the running processes for this pid and returns null if none of them matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
