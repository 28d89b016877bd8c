/*
 * Splash view that exposes only a weak reference to its activity, so holders don't pin it in
 * memory.
 */
package net.evvera.android.tu.view;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface ISplashView {
    WeakReference<MVPBaseActivity> getWeakReference();
}
