package net.evvera.android.tu.view;

import java.lang.ref.WeakReference;

/**
 * This interface does not extend IBaseView, so it has no showToast, and its reference is typed
 * only by the caller.
 */
public interface IAddTopicView{
    /**
     * The reference is raw, so get() returns Object and must be cast. get() returns null once the
     * activity has been collected.
     */
    WeakReference getAtyReference();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();
}
