/*
 * Runs start-up work for the main screen. It reports this device's details and push registration
 * id to the server, and it connects to RongIM with the IM token from the locally stored user info.
 * The device update only reacts to failure, with a toast, while connection outcomes are only
 * logged.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;

import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.DeviceApi;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.util.DeviceUtils;
import net.evvera.android.tu.util.LogUtils;
import net.evvera.android.tu.view.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {
    private DeviceApi mDeviceApi = DeviceApi.getInstance();
    private UserDao mUserDao = UserDaoImpl.getInstance();

    /**
     * Collects the name, model, OS version and manufacturer from DeviceUtils plus the Umeng
     * registration id for the view's context; type is always sent as the string 1.
     */
    public void updateDevice() {
        String name = DeviceUtils.getDeviceName();
        String model = DeviceUtils.getDeviceModel();
        String os = DeviceUtils.getOSVersion();
        String vendor = DeviceUtils.getManufacturer();
        String token = UmengRegistrar.getRegistrationId((Context) getView().getWeakReference().get());
        String type = "1";

        mDeviceApi.update(name, model, os, vendor, token, type, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {

            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }

    public void connectRongIM() {
        // Connects only when the current process name equals the app's package name, so other
        // processes of the app skip the connection.
        if (((MainActivity) getView().getWeakReference().get()).getApplicationInfo().packageName.equals(TUApplication.getCurProcessName(((MainActivity) getView().getWeakReference().get()).getApplicationContext()))) {

            // The token comes from the user info that UserDao saved earlier.
            RongIM.connect(mUserDao.getUserInfo().getIMToken(), new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                    // All three outcomes are only logged under the ---RongIM--- tag; nothing is
                    // retried or shown to the user.
                    LogUtils.d("---RongIM---", "TokenIncorrect");
                }

                @Override
                public void onSuccess(String userId) {
                    LogUtils.d("---RongIM---", userId);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    LogUtils.d("---RongIM---", errorCode + "");
                }
            });
        }
    }
}
