package net.evvera.android.tu.view;

import java.lang.ref.WeakReference;

/**
 * Base view contract for the presenters; T is the type held by the weak reference.
 */
public interface IBaseView<T> {
    /**
     * This is declared again in IBaseFragView, so a class implementing both needs only one
     * showToast.
     */
    void showToast(String text);

    /**
     * Callers must check get() for null, because the referent may already have been collected.
     */
    WeakReference<T> getWeakReference();
}
