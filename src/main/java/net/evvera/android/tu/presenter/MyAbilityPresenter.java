/*
 * Loads and toggles the current user's abilities through the BUUserApi singleton, reading the user
 * id from the local UserDao. setUserAbilityEnable shows a loading dialog and reports a fixed toast
 * whether it succeeds or fails. The two list loaders show no dialog, and both pass their list to
 * the same refreshDefaultAbility view method. Loader failures show the server message.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IMyAbilityView;

/**
 * 我的技能
 */
public class MyAbilityPresenter extends BasePresenter<IMyAbilityView> {


    private BUUserApi mBUUserApi;
    private UserDao mUserDao;


    public MyAbilityPresenter() {
        mBUUserApi = BUUserApi.getInstance();
        mUserDao   = UserDaoImpl.getInstance();
    }


    public void setUserAbilityEnable(long abilityID, boolean enable) {
        getView().showLoadingDialog();
        // Uses the raw wrapper type because neither callback reads any returned data.
        mBUUserApi.setAbilityEnable(abilityID, enable, new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                getView().showToast("操作成功");
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast("操作失败");
            }
        });
    }


    public void getUserAbility() {
        // The id comes from the locally stored user info, so user info must already be stored. The
        // true flag is forwarded as is.
        mBUUserApi.getUserAbility(mUserDao.getUserInfo().getId(), true, new WebAccessResponseWrapper<List<Ability>>() {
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


    public void getUserDefaultAbility() {
        // Takes no user id, unlike getUserAbility, yet fills the same view list.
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
