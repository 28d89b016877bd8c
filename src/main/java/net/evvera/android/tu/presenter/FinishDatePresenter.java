/*
 * Closes out an appointment for the attached finish-date screen. It first marks the appointment
 * done on the server, and only on success sends two independent follow-up requests: one records
 * the appointment score with its memo, the other records the appearance score for the request's
 * target user. The screen then closes with RESULT_OK right after both requests are sent, without
 * waiting for either of them to reply.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.AppointmentAPI;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.ui.activity.FinishDateActivity;
import net.evvera.android.tu.view.IFinishDateView;

public class FinishDatePresenter extends BasePresenter<IFinishDateView> {
    private AppointmentAPI mAppointmentAPI = AppointmentAPI.getInstance();
    private BUUserApi mBUUserApi = BUUserApi.getInstance();

    /**
     * Shows the loading dialog first, and both outcomes of the done request hide it.
     * appointment.ID keys every server call, and appointment.Request.TargetUser must be non-null
     * for the appearance score step.
     */
    public void finishAppointment(final Appointment appointment, final int appointmentScore, final int appearanceScore, final String memo) {
        getView().showLoadingDialog();
        mAppointmentAPI.appointmentDone(appointment.ID, new WebAccessResponseWrapper() {

            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                getView().showToast("约会完成");

                // Starts only after the done call succeeds, so a score is never sent for an
                // appointment the server did not mark done; its reply is ignored.
                mAppointmentAPI.appointmentScore(appointment.ID, appointmentScore, memo, new WebAccessResponseWrapper() {

                    @Override
                    public void OnSuccess() {
                    }

                    @Override
                    public void OnFailure() {

                    }
                });

                mBUUserApi.setScore(appointment.Request.TargetUser.getId(), appearanceScore, new WebAccessResponseWrapper() {

                    @Override
                    public void OnSuccess() {
                    }

                    @Override
                    public void OnFailure() {

                    }
                });

                ((FinishDateActivity) getView().getWeakReference().get()).setResult(Activity.RESULT_OK);
                ((FinishDateActivity) getView().getWeakReference().get()).finish();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                // On failure the screen stays open and shows the message carried by the response
                // wrapper.
                getView().showToast(getMessage());
            }
        });
    }

}
