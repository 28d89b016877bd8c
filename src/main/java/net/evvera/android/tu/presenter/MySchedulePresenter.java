/*
 * Saves the days a user picks in one month to the server through BUUserApi, then reads that month
 * back and passes the returned list of strings to the view's schedule table. Each request shows
 * the loading dialog first. Both the success and failure callbacks hide it, and a failure shows
 * the wrapper's message as a toast. The logged-in user's id comes from the UserDao singleton.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyScheduleView;

public class MySchedulePresenter extends BasePresenter<IMyScheduleView> {
    private BUUserApi mBUUserApi;
    private UserDao mUserDao;

    /**
     * Both collaborators are process-wide singletons, fetched once when the presenter is built.
     */
    public MySchedulePresenter() {
        mBUUserApi = BUUserApi.getInstance();
        mUserDao = UserDaoImpl.getInstance();
    }

    /**
     * There are two chained requests: the save, then a re-read of the same year and month. The
     * dialog stays up across both. Only the re-read's callbacks hide it, or the save's own
     * failure.
     */
    public void setUserSchedule(final int year, final int month, final List<Integer> schedules) {

        // The schedules list must be non-null. An empty list stops here with a toast, before any
        // dialog is shown or any request is sent, so there is nothing to hide.
        if (schedules.size() <= 0) {
            getView().showToast("没有选择日期哦~");
            return;
        }
        getView().showLoadingDialog();
        mBUUserApi.setScheduleCalender(year, month, schedules, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                // After saving, the month is fetched again so the table shows what the server
                // holds. Like getUserScheduleCalender, this uses the id stored in UserDao.
                mBUUserApi.getScheduleCalender(mUserDao.getUserInfo().getId(), year, month,
                        new WebAccessResponseWrapper<List<String>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        getView().refreshScheduleTable(getData());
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

    //userId为-1时，获取自己的
    public void getUserScheduleCalender(long userId, int year, int month) {
        getView().showLoadingDialog();
        // Any other value passes through unchanged, other negative numbers included. The stored id
        // is read only after the dialog is already showing.
        if (userId == -1) {
            userId = mUserDao.getUserInfo().getId();
        }
        // This feeds the same refreshScheduleTable call as the re-read in setUserSchedule, so both
        // paths render the same List<String> shape.
        mBUUserApi.getScheduleCalender(userId, year, month, new WebAccessResponseWrapper<List<String>>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                getView().refreshScheduleTable(getData());
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

}
