package net.evvera.android.tu.view;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * This interface does not extend IBaseView, so it has no showToast.
 */
public interface IAddTopicView{
    /**
     * get() returns null once the activity has been collected.
     */
    WeakReference<Context> getAtyReference();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();
}
