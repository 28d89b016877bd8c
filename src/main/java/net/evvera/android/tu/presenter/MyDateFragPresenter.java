/*
 * Gathers the current user's appointment requests and appointments from BUUserApi. It issues one
 * request per status code in sequence and merges the results. Each call starts only inside the
 * previous success callback, so the view is refreshed once, with the combined list, after the last
 * call succeeds. Any failure stops the chain, hides the dialog and shows the server message.
 */
package net.evvera.android.tu.presenter;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyDateFragView;

/**
 * 我的约会
 */
public class MyDateFragPresenter extends BasePresenter<IMyDateFragView> {

    private UserDao mUserDao;
    private BUUserApi mBUUserApi;

    /**
     * These are fields so the nested callbacks can append to them. Nothing in this class clears
     * them, so a repeated call appends to the items earlier calls left.
     */
    private List<AppointmentRequest> appointmentRequestdatas = new ArrayList<>();
    private List<Appointment> appointmentDatas = new ArrayList<>();

    public MyDateFragPresenter() {
        mUserDao        = UserDaoImpl.getInstance();
        mBUUserApi      = BUUserApi.getInstance();
    }

    public void getUnRejectAppointment() {
        getView().showLoadingDialog();
        // The codes 0 and then 2 are passed as they are. The first batch is stored before the
        // second request starts.
        mBUUserApi.checkAppointmentRequest(mUserDao.getUserInfo().getId(), 0, new WebAccessResponseWrapper<List<AppointmentRequest>>() {
            @Override
            public void OnSuccess() {
                appointmentRequestdatas.addAll(getData());
                mBUUserApi.checkAppointmentRequest(mUserDao.getUserInfo().getId(), 2, new WebAccessResponseWrapper<List<AppointmentRequest>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        appointmentRequestdatas.addAll(getData());
                        // The combined list holds the code-0 items first, then the code-2 items.
                        getView().refreshAppointmentRequestData(appointmentRequestdatas);
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        // A failure of the second request keeps the first batch in the field, but
                        // the view is not refreshed.
                        getView().showToast(getMessage());
                    }
                });
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    public void getAcceptedAppointment() {
        getView().showLoadingDialog();
        // The id is read once and captured, so all four requests use the same user id.
        final long userID = mUserDao.getUserInfo().getId();
        // Codes 0, 1, 2 and 3 are requested in that order, and the merged list keeps that order.
        mBUUserApi.getAllAppointment(userID, 0, new WebAccessResponseWrapper<List<Appointment>>() {
            @Override
            public void OnSuccess() {
                appointmentDatas.addAll(getData());
                mBUUserApi.getAllAppointment(userID, 1, new WebAccessResponseWrapper<List<Appointment>>() {
                    @Override
                    public void OnSuccess() {
                        appointmentDatas.addAll(getData());
                        mBUUserApi.getAllAppointment(userID, 2, new WebAccessResponseWrapper<List<Appointment>>() {
                            @Override
                            public void OnSuccess() {
                                appointmentDatas.addAll(getData());
                                mBUUserApi.getAllAppointment(userID, 3, new WebAccessResponseWrapper<List<Appointment>>() {
                                    @Override
                                    public void OnSuccess() {
                                        getView().hideLoadingDialog();
                                        appointmentDatas.addAll(getData());
                                        // For example, batches of 2, 0, 1 and 3 items give the
                                        // view one list of 6.
                                        getView().refreshAppointmentData(appointmentDatas);
                                    }

                                    @Override
                                    public void OnFailure() {
                                        getView().hideLoadingDialog();
                                        getView().showToast(getMessage());
                                    }
                                });
                            }

                            @Override
                            public void OnFailure() {
                                // A failure at any step leaves the items gathered so far in the
                                // field without refreshing the view.
                                getView().hideLoadingDialog();
                                getView().showToast(getMessage());
                            }
                        });
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(getMessage());
                    }
                });
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });

    }

}
