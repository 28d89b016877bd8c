/*
 * Presenters reach their view through a weak reference. attachView sets it, detachView clears it,
 * and getView returns null once the presenter is detached or the view has been collected, so
 * callers check isAttached or test for null before touching the view.
 */
package net.evvera.android.tu.presenter.base;

import java.lang.ref.WeakReference;

/**
 * 持有 View 的弱引用，页面销毁后 View 可被回收
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Back detaches once and onDestroy again, so a second call does nothing.
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isAttached() {
        return getView() != null;
    }
}
