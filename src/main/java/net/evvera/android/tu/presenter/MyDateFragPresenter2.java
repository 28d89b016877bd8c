/*
 * Loads the current user's appointment data for a date screen by chaining BUUserApi requests, each
 * one started only from the previous request's success callback. getUnRejectAppointment asks
 * checkAppointmentRequest for status 0 and then status 2, and merges both into one list.
 * getAcceptedAppointment asks getAllAppointment for 0, 1, 2 and 3, in that order. Each method
 * shows the loading dialog once. The last success hides it and hands the merged list to the view;
 * the first failure hides it, toasts the response message and ends the chain.
 */
package net.evvera.android.tu.presenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyDateFragView2;

public class MyDateFragPresenter2 extends BasePresenter<IMyDateFragView2>{

    private UserDao mUserDao;
    private BUUserApi mBUUserApi;



    /**
     * Both collaborators are shared instances, so every request below goes through the same
     * UserDao and BUUserApi.
     */
    public MyDateFragPresenter2() {
        mUserDao = UserDaoImpl.getInstance();
        mBUUserApi = BUUserApi.getInstance();
    }

    /**
     * 依次请求状态 0 和 2 的邀约申请，合并后刷新界面
     */
    public void getUnRejectAppointment() {
        getView().showLoadingDialog();
        // The list is created per call and is final so the nested callbacks can append to it; a
        // second call fills its own list.
        final List<AppointmentRequest> appointmentRequestdatas = new ArrayList<>();

        mBUUserApi.checkAppointmentRequest(mUserDao.getUserInfo().getId(), 0, new WebAccessResponseWrapper<List<AppointmentRequest>>() {
            @Override
            public void OnSuccess() {
                // The raw Collection cast lets addAll take getData. With 3 items for status 0 and
                // 2 for status 2, the view gets 5 items, with the status 0 ones first.
                appointmentRequestdatas.addAll((Collection) getData());
                // The second request starts here rather than beside the first one, so the two
                // results can't interleave in the list.
                mBUUserApi.checkAppointmentRequest(mUserDao.getUserInfo().getId(), 2, new WebAccessResponseWrapper<List<AppointmentRequest>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        appointmentRequestdatas.addAll((Collection) getData());
                        getView().refreshAppointmentRequestData(appointmentRequestdatas);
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

    public void getAcceptedAppointment() {
        getView().showLoadingDialog();
        final List<Appointment> appointmentDatas = new ArrayList<>();
        // The id is read once, so all four requests use the same user id.
        final long userId = mUserDao.getUserInfo().getId();

        mBUUserApi.getAllAppointment(userId, 0,  new WebAccessResponseWrapper<List<Appointment>>() {
            @Override
            public void OnSuccess() {
                appointmentDatas.addAll((Collection) getData());
                // Starting each type inside the previous success keeps the list ordered 0, 1, 2,
                // 3. After a failure, the items gathered so far are never shown.
                mBUUserApi.getAllAppointment(userId, 1,new WebAccessResponseWrapper<List<Appointment>>() {
                    @Override
                    public void OnSuccess() {
                        appointmentDatas.addAll((Collection) getData());
                        mBUUserApi.getAllAppointment(userId, 2,new WebAccessResponseWrapper<List<Appointment>>() {
                            @Override
                            public void OnSuccess() {
                                appointmentDatas.addAll((Collection) getData());
                                mBUUserApi.getAllAppointment(userId, 3,new WebAccessResponseWrapper<List<Appointment>>() {
                                    @Override
                                    public void OnSuccess() {
                                        getView().hideLoadingDialog();
                                        appointmentDatas.addAll((Collection) getData());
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
