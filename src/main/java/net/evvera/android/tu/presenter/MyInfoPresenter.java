/*
 * Copies the stored user's avatar, nickname, age, profession, relationship and motto into the
 * profile view, reading the user from UserDao afresh for each field.
 */
package net.evvera.android.tu.presenter;

import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyInfoView;

/**
 * 用户信息
 */
public class MyInfoPresenter extends BasePresenter<IMyInfoView> {
    private UserDao mUserDao = UserDaoImpl.getInstance();

    public void loadData() {

        //设置View渲染页面
        getView().setUserHead(mUserDao.getUserInfo().getAvatar());
        getView().setNickName(mUserDao.getUserInfo().getNickName());
        // The birthday slot is filled with the age as text; for example, age 25 becomes "25".
        getView().setBirthDay(String.valueOf(mUserDao.getUserInfo().getAge()));
        getView().setProfession(mUserDao.getUserInfo().getProfession());
        getView().setRelationship(mUserDao.getUserInfo().getRelationship());
        getView().setMotto(mUserDao.getUserInfo().getMotto());
    }
}
