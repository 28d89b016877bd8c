/*
 * Sends a service name, a description, hourly and daily prices and a list of images to BUUserApi
 * to open an ability. On success it shows a toast and closes the screen; on failure it shows the
 * server's message.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IOpenUpAbilityView;

public class OpenUpAbilityPresenter extends BasePresenter<IOpenUpAbilityView> {
    private BUUserApi mBUUserApi;

    public OpenUpAbilityPresenter() {
        mBUUserApi = BUUserApi.getInstance();
    }

    public void openUpAbility(String serviceName, String serviceDescription, int pricePerHour, int pricePerDay, List<FormImage> mImageData) {
        getView().showLoadingDialog();
        // Prices arrive in whole units and are multiplied by 100 before sending, so 25 becomes
        // 2500. Inputs above 21474836 wrap around in int arithmetic.
        mBUUserApi.openUpAbility(serviceName, serviceDescription, pricePerHour * 100, pricePerDay * 100, mImageData,
                new WebAccessResponseWrapper<String>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                getView().showToast("申请成功");
                // The screen closes only on success. On failure it stays open and shows the
                // message.
                getView().finishActivity();
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }
}
