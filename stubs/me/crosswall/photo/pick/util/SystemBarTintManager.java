// Working replacement for the photo picker library's SystemBarTintManager; written from the app's
// calls. With a translucent status bar (and navigation bar), it lays coloured views under them on
// the activity's window.
package me.crosswall.photo.pick.util;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SystemBarTintManager {
    private static final int DEFAULT_TINT = 0x99000000;

    private final Activity activity;
    private final View statusBarTintView;
    private final View navigationBarTintView;

    /**
     * Both tint views are always added here, hidden, whatever the window's flags, unlike the
     * library class, which adds a view only when that bar is translucent (and a navigation bar
     * exists).
     */
    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = addTintView(decor, barHeight("status_bar_height"), Gravity.TOP);
        navigationBarTintView = addTintView(decor, barHeight("navigation_bar_height"), Gravity.BOTTOM);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarTintView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }

    private int barHeight(String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private View addTintView(ViewGroup decor, int height, int gravity) {
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setBackgroundColor(DEFAULT_TINT);
        view.setVisibility(View.GONE);
        decor.addView(view);
        return view;
    }
}
