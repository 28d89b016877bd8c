/*
 * Drives a date detail screen from either an appointment request passed in or an appointment
 * fetched by id. It pushes avatars, names, title, time, place, memo, progress log and state text
 * into the view and chooses which bottom buttons to show. Each server call shows the loading
 * dialog first and hides it in every reply branch. acceptOrReject needs
 * initViewByAppointmentRequestData to have run, and pay, cancel and start reload through the id
 * stored by initView, so initView must run before them.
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
import net.evvera.android.tu.service.AppointmentAPI;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.ui.activity.DateDetailActivity;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.view.IDateDetailView;

public class DateDetailPresenter extends BasePresenter<IDateDetailView> {
    /**
     * Wallet service singleton, used here only to read the balance before paying.
     */
    private WalletApi mWalletApi = WalletApi.getInstance();

    private AppointmentAPI mAppointmentAPI = AppointmentAPI.getInstance();

    /**
     * Supplies the signed-in user, whose id is compared with the request's users to decide which
     * side is shown as "you" and which buttons appear.
     */
    private UserDao mUserDao = UserDaoImpl.getInstance();

    /**
     * Set by initView and reused by pay, cancel and start to reload the screen after they succeed.
     */
    private long mAppointmentID;

    /**
     * Set by initViewByAppointmentRequestData; acceptOrReject reads its ID, so that method must be
     * called first.
     */
    private AppointmentRequest mAppointmentRequest;

    private Appointment mAppointment;

    /**
     * Fills the screen from a request object without any server call; TargetUser, RequestUser,
     * Capability and AppointmentTime must be non-null or this throws.
     */
    public void initViewByAppointmentRequestData(AppointmentRequest appointmentRequest) {
        mAppointmentRequest = appointmentRequest;
        List<String> list = new ArrayList<>(2);
        // Avatars go in target-then-requester order as a two-element list.
        list.add(appointmentRequest.TargetUser.getAvatar());
        list.add(appointmentRequest.RequestUser.getAvatar());
        getView().refreshUserHeadImg(list);

        list.clear();
        // If the signed-in user is the target, the requester's nickname comes first and "you"
        // second; otherwise "you" comes first, followed by the target's nickname.
        if (appointmentRequest.TargetUser.getId() == mUserDao.getUserInfo().getId()) {
            list.add(appointmentRequest.RequestUser.getNickName());
            list.add("你");
        } else {
            list.add("你");
            list.add(appointmentRequest.TargetUser.getNickName());
        }
        getView().refreshWhoAndWho(list);

        // The title prefix reads "want someone to accompany me", followed by the requested
        // capability's name.
        getView().refreshDateTitle("想有人陪我" + appointmentRequest.Capability.Name);
        // Every T in the server timestamp becomes a space for display.
        getView().refreshDateStartTime(appointmentRequest.AppointmentTime.replace("T", " "));
        // Name and address are joined with no separator; a null Place shows an empty string.
        getView().refreshDatePlace(appointmentRequest.Place != null ? appointmentRequest.Place.getName() +
                appointmentRequest.Place.getAddress() : "");
        getView().refreshDateDetails(appointmentRequest.RequestMemo);

        // Only state 0 (awaiting acceptance) and state 2 (rejected) change the state text and
        // buttons; any other value leaves them as the view had them.
        switch (appointmentRequest.State) {
            case 0: {
                //等待接受
                getView().refreshState("等待接受");
                // Only the target may accept or reject, so for the requester state 0 sets the text
                // but changes no buttons.
                if (appointmentRequest.TargetUser.getId() == mUserDao.getUserInfo().getId()) {
                    //如果是被申请的接受约会和拒绝约会按钮
                    getView().showAcceptOrRejectButton();
                }
            }
            break;
            case 2: {
                //被拒绝
                getView().refreshState("被拒绝");
                getView().showNoBottomButton();
            }
            break;
        }

    }

    /**
     * Requests the appointment by id and fills the screen in the success reply; the id is stored
     * first so later actions can reload the same appointment.
     */
    public void initView(long appointmentID) {
        mAppointmentID = appointmentID;
        getView().showLoadingDialog();
        mAppointmentAPI.appointment(appointmentID, new WebAccessResponseWrapper<Appointment>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                Appointment appointment = getData();
                List<String> list = new ArrayList<>(2);
                list.add(appointment.Request.TargetUser.getAvatar());
                list.add(appointment.Request.RequestUser.getAvatar());
                getView().refreshUserHeadImg(list);

                list.clear();
                if (appointment.Request.TargetUser.getId() == mUserDao.getUserInfo().getId()) {
                    list.add(appointment.Request.RequestUser.getNickName());
                    list.add("你");
                } else {
                    list.add("你");
                    list.add(appointment.Request.TargetUser.getNickName());
                }
                getView().refreshWhoAndWho(list);
                // The list is emptied again and reused to carry the log times, kept parallel to
                // logs.
                list.clear();

                getView().refreshDateTitle("想有人陪我" + appointment.Request.Capability.Name);
                getView().refreshDateStartTime(appointment.Request.AppointmentTime.replace("T", " "));
                getView().refreshDatePlace(appointment.Request.Place != null ? appointment.Request.Place
                        .getName() + appointment.Request.Place.getAddress() : "");
                getView().refreshDateDetails(appointment.Request.RequestMemo);

                List<String> logs = new ArrayList<>();
                int logCount = appointment.Log_2.size();
                // Walks Log_2 from its last entry to its first: with three entries, indices 2, 1
                // and 0 fill positions 0, 1 and 2 of both the times and texts lists.
                for (int i = logCount - 1; i > -1; i--) {
                    list.add(DateUtils.getyyMMddhhMMssTime1
                            (appointment.Log_2.get(i).Time));
                    logs.add(appointment.Log_2.get(i).DisplayText);
                }
                getView().refreshDateProgress(list, logs);

                // States 0 to 3 each set a label (not started, in progress, completed, cancelled)
                // and buttons; any other value leaves them unchanged.
                switch (appointment.State) {
                    case 0:
                        getView().refreshState("未开始");
                        // The requester sees a start button once fully paid and pay/cancel
                        // otherwise, while the target only gets cancel. For example, a price of
                        // 100 with 100 paid shows start, and with 60 paid shows pay or cancel.
                        if (appointment.Request.RequestUser.getId() ==
                                mUserDao.getUserInfo().getId()) {
                            //如果申请者是自己，才有付款按钮
                            if (appointment.AppointmentPriceAmount ==
                                    appointment.PayedAmount) {
                                getView().showStartAppointmentButton();
                            } else {
                                getView().showPayOrCancelButton();
                            }
                        } else {
                            getView().showCancelAppointmentButton();
                        }
                        break;
                    case 1:
                        //进行中
                        getView().refreshState("进行中");
                        // While in progress, only the requester gets the rating button; the
                        // target's buttons are not changed here.
                        if (appointment.Request.RequestUser.getId() ==
                                mUserDao.getUserInfo().getId()) {
                            //如果约会进行中，评分
                            getView().showRatingButton();
                        }
                        break;
                    case 2:
                        //已完成
                        getView().refreshState("已完成");
                        getView().showNoBottomButton();
                        break;
                    case 3:
                        //已取消
                        getView().refreshState("已取消");
                        getView().showNoBottomButton();
                        break;
                }

            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    /**
     * Sends the accept or reject decision for the stored request. On success it closes the screen
     * by finishing the activity held in the view's weak reference, which must be a
     * DateDetailActivity.
     */
    public void acceptOrReject(final boolean accept, String reason) {
        getView().showLoadingDialog();
        mAppointmentAPI.readDateRequest(mAppointmentRequest.ID, accept, reason, new
                WebAccessResponseWrapper() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        getView().showToast("成功" + (accept ? "接受" : "拒绝"));
                        ((DateDetailActivity) getView().getWeakReference().get()).finish();
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(getMessage());
                    }
                });
    }

    /**
     * Checks the wallet balance before paying; the loading dialog stays up across both calls and
     * is hidden in whichever branch ends the chain.
     */
    public void pay(final long appointmentID, final int appointmentPriceAmount) {
        getView().showLoadingDialog();
        mWalletApi.getBalance(new WebAccessResponseWrapper<Integer>() {
            @Override
            public void OnSuccess() {
                // Payment goes ahead only when the price is strictly below the balance: a price of
                // 100 with a balance of 100 takes the insufficient branch, while a balance of 101
                // pays.
                if (appointmentPriceAmount < getData()) {
                    //余额足够，付款
                    mAppointmentAPI.payAppointment(appointmentID, new WebAccessResponseWrapper<String>() {
                        @Override
                        public void OnSuccess() {
                            getView().hideLoadingDialog();
                            getView().showToast("成功支付约会");
                            // Reloads by the stored id rather than the appointmentID argument,
                            // then shows the start button at once; when the reload's reply is
                            // handled it sets the buttons again from the server state.
                            initView(mAppointmentID);
                            getView().showStartAppointmentButton();
                        }

                        @Override
                        public void OnFailure() {
                            getView().hideLoadingDialog();
                            getView().showToast(getMessage());
                        }
                    });
                } else {
                    //余额不足
                    getView().hideLoadingDialog();
                    getView().showToast("当前余额不足");
                    // After the insufficient-balance toast, the view offers a choice of payment
                    // method.
                    getView().showPaymentWayDialog();
                }
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });

    }

    /**
     * Cancels with a reason; on success it reloads the stored appointment and then finishes the
     * activity from the view's weak reference.
     */
    public void cancel(long appointmentID, String reason) {
        getView().showLoadingDialog();
        mAppointmentAPI.cancelAppointment(appointmentID, reason, new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                getView().showToast("成功取消约会");
                initView(mAppointmentID);
                ((DateDetailActivity) getView().getWeakReference().get()).finish();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    /**
     * Starts the appointment, reloads by the stored id and shows the rating button; failure only
     * shows the server message.
     */
    public void start(long appointmentID) {
        getView().showLoadingDialog();
        mAppointmentAPI.startAppointment(appointmentID, new WebAccessResponseWrapper<Appointment>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                //成功开启约会，显示评分
                initView(mAppointmentID);
                getView().showRatingButton();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }
}
