/*
 * Registers a user, or edits the current profile, through the Bmob-backed UserService, and fills
 * the edit form from the logged-in user. loadDatas reads the cached BmobUser synchronously, then
 * queries the user's "babies" relation and keeps the first result in mBaby. editInfo passes that
 * baby's objectId so the existing record can be targeted, or null when none was found. Callbacks
 * check isAttached before updating the view.
 */
package net.evvera.android.tu.presenter;

import android.content.Intent;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model.CommandChannel;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.view.IRegisterOrEditInfoView;

public class RegisterOrEditInfoPresenter extends BasePresenter<IRegisterOrEditInfoView> {

    private UserService userService = UserServiceImpl.getInstance();

    /**
     * Set only by loadDatas when the relation query returns at least one baby; otherwise it stays
     * null.
     */
    private Baby mBaby;

    public void registerInfo(String avatarPicPath, String phoneNumber, String nickName, String password, Date birthday,
                             String role, final String bbAvatar, final String bbNickName, final Date bbBirthDay) {
        getView().showLoadingDialog();
        // Phone number and password are passed after the baby fields, in the order
        // UserService.register expects.
        userService.register(getView().getWeakReference().get(), avatarPicPath, nickName, birthday, role, bbAvatar, bbNickName,
                bbBirthDay, phoneNumber, password, new BmobDataWrapper.NoDataWrapper() {
                    @Override
                    public void onSuccess() {
                        if (isAttached()) {
                            getView().hideLoadingDialog();
                            getView().showToast("注册成功");
                            Intent intent = new Intent(getView().getWeakReference().get(), MainActivity.class);
                            // The channel list is cast to a raw ArrayList to fit
                            // putParcelableArrayListExtra, so getChannels must return an ArrayList
                            // at run time.
                            intent.putParcelableArrayListExtra("channelList", (ArrayList) CommandChannel.getChannels());
                            getView().getWeakReference().get().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (isAttached()) {
                            getView().hideLoadingDialog();
                            getView().showToast(s);
                        }
                    }
                });
    }

    public void editInfo(String avatarPicPath, String nickName, Date birthday,
                         String role, final String bbAvatar, final String bbNickName, final Date bbBirthDay) {
        getView().showLoadingDialog();
        userService.editUserInfo(getView().getWeakReference().get(), avatarPicPath, nickName, birthday, role,
                mBaby == null ? null : mBaby.getObjectId(), bbAvatar, bbNickName, bbBirthDay, new BmobDataWrapper.NoDataWrapper() {
                    @Override
                    public void onSuccess() {
                        if (isAttached()) {
                            getView().hideLoadingDialog();
                            getView().showToast("修改成功");
                            ((RegisterOrEditInfoActivity) getView().getWeakReference().get()).finish();

                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (isAttached()) {
                            getView().hideLoadingDialog();
                            getView().showToast(s);
                        }
                    }
                });
    }

    public void loadDatas() {
        // The user fields are filled synchronously from the cached user before the baby query
        // starts.
        final _User user = BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);
        // A missing avatar is passed as null and a missing birthday as an empty string, so the
        // view always gets a value.
        getView().setAvatar(user.avatar == null ? null : user.avatar.getFileUrl(getView().getWeakReference().get()));
        getView().setNickName(user.getUsername());
        if (user.birthday != null) {
            getView().setBirthDay(DateUtils.fuckBmobDateToGetBirthDay(user.birthday.getDate()));
        } else {
            getView().setBirthDay("");
        }
        getView().setRole(user.role);
        BmobQuery<Baby> query = new BmobQuery<>();
        // Matches Baby objects that sit in the current user's "babies" relation.
        query.addWhereRelatedTo("babies", new BmobPointer(user));
        query.findObjects(getView().getWeakReference().get(), new FindListener<Baby>() {
            @Override
            public void onSuccess(List<Baby> list) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    // Only the first baby is used; an empty list leaves the baby fields and mBaby
                    // untouched.
                    if (list.size() > 0) {
                        mBaby = list.get(0);
                        // The avatar and Birthday of the first baby are read without null checks.
                        getView().setBBAvatar(list.get(0).avatar.getFileUrl(getView().getWeakReference().get()));
                        getView().setBBNickName(list.get(0).NickName);
                        getView().setBBBirthDay(DateUtils.fuckBmobDateToGetBirthDay(list.get(0).Birthday.getDate()));
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }


}
