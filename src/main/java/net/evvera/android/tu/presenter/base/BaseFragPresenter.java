/*
 * Generic holder of one view reference: attachView stores it and getView returns it, null until
 * attachView runs.
 */
package net.evvera.android.tu.presenter.base;

/**
 * 持有 View 对象，方便管理 View
 *
 */
public class BaseFragPresenter<T> {

    private T view;

    protected void attachView(T view) {
        this.view = view;
    }

    protected T getView() {
        return view;
    }
}
