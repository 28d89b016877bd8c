/*
 * Fetches the default ability list through the BUUserApi object and hands the result to the
 * attached view, or shows the failure message as a toast.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.ICustomAbilityView;

public class CustomAbilityPresenter extends BasePresenter<ICustomAbilityView> {
    private BUUserApi mBUUserApi;

    /**
     * Takes the API object from BUUserApi.getInstance() once, when the presenter is built.
     */
    public CustomAbilityPresenter() {
        mBUUserApi = BUUserApi.getInstance();
    }

    /**
     * The result arrives later through the wrapper callback, and nothing is returned to the
     * caller.
     */
    public void getUserDefaultAbility(){
        mBUUserApi.getDefaultAbility(new WebAccessResponseWrapper<List<Ability>>() {
            @Override
            public void OnSuccess() {
                getView().refreshDefaultAbility(getData());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
}
