/*
 * Fetches the current user's promotions through the ActivityService singleton and hands them to
 * IMyAtyView. isAttached is checked before the request starts and again in each callback, because
 * the reply can arrive after the view has detached.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;

import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_service.ActivityService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.ActivityServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyAtyView;

public class MyAtyPresenter extends BasePresenter<IMyAtyView> {
    private ActivityService activityService;

    public MyAtyPresenter() {
        activityService = ActivityServiceImpl.getInstance();
    }

    public void loadData() {
        if (!isAttached()) return;
        getView().showLoadingDialog();
        // The view's weak referent is cast to Context for the service call.
        activityService.getUserActivity((Context) getView().getWeakReference().get(), new BmobDataWrapper.HasDataWrapper<Promotions>() {
            @Override
            public void onSuccess(Promotions data) {
                if (!isAttached()) return;
                getView().hideLoadingDialog();
                getView().setDatas(data);
            }

            @Override
            public void onFailure(int errorNumber, String errorMessage) {
                // An empty error message only hides the dialog. Any other message is also shown as
                // a toast.
                if (errorMessage.equals("")) {
                    if (!isAttached()) return;
                    getView().hideLoadingDialog();
                } else {
                    if (!isAttached()) return;
                    getView().hideLoadingDialog();
                    getView().showToast(errorMessage);
                }
            }
        });
    }
}
