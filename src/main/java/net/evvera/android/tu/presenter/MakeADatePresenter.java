/*
 * Sends one booking request for an ability through the shared AppointmentAPI singleton and reports
 * the result to the attached IMakeADateView. confirmBook shows a loading dialog, and the
 * asynchronous callback hides it again. On success the hosting activity is closed with RESULT_OK.
 * On failure the server message is shown as a toast.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.AppointmentAPI;
import net.evvera.android.tu.ui.activity.MakeADateActivity;
import net.evvera.android.tu.view.IMakeADateView;

public class MakeADatePresenter extends BasePresenter<IMakeADateView> {
    private AppointmentAPI mAppointmentAPI;

    public MakeADatePresenter() {
        mAppointmentAPI = AppointmentAPI.getInstance();
    }

    public void confirmBook(long abilityId, String requestMemo, double latitude, double longitute, int priceType,
                            String requestAppointmentTime, String placeProviderId) {
        getView().showLoadingDialog();
        // The coordinates are passed on unchanged, and a fixed provider literal is inserted just
        // before placeProviderId.
        mAppointmentAPI.haveADate(abilityId, requestMemo, latitude, longitute, priceType, requestAppointmentTime, "amap", placeProviderId,
                new WebAccessResponseWrapper<String>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        // The view's weak referent is cast to MakeADateActivity, so this only
                        // works while that activity is the view. setResult has to run before
                        // finish for the result to reach the caller.
                        getView().showToast("预约成功~");
                        ((MakeADateActivity) getView().getWeakReference().get()).setResult(Activity.RESULT_OK);
                        ((MakeADateActivity) getView().getWeakReference().get()).finish();
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(getMessage());
                    }
                });

    }
}
