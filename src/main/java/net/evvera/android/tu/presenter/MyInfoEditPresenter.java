/*
 * Fills the profile edit screen from the locally stored user and a wallet balance request, and
 * uploads a new avatar. getUserInfo sets the text fields at once and loads the avatar on a new
 * thread. That thread prefers the head image cached by UserDao and falls back to the stored avatar
 * URL; getUserInfo then calls getBalance. updateNewHeadImg compresses the chosen image and sends
 * it to the server; only after the server succeeds does it save the image locally and show it.
 */
package net.evvera.android.tu.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.tu.R;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.view.IMyInfoEditView;

/**
 *
 * 用户信息编辑 Presenter
 *
 */
public class MyInfoEditPresenter extends BasePresenter<IMyInfoEditView> {
    private UserDao mUserDao;
    private BUUserApi mBUUserApi;
    private WalletApi mWalletApi;

    public MyInfoEditPresenter() {
        mUserDao = UserDaoImpl.getInstance();
        mBUUserApi = BUUserApi.getInstance();
        mWalletApi = WalletApi.getInstance();
    }

    public void getUserInfo() {
        // The user is read once before the thread starts, so the background code and the setters
        // below use the same UserInfo.
        final UserInfo userInfo = mUserDao.getUserInfo();
        // The cached image is read off the calling thread, so the text fields below can be set
        // before the avatar arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap avatarBitmap = mUserDao.getUserHeadImg();
                if(avatarBitmap != null) {
                    getView().setUserHeadFromBitmap(avatarBitmap);
                }else {
                    getView().setUserHeadFromURL(userInfo.getAvatar());
                }
            }
        }).start();
        getView().setUserNickName(userInfo.getNickName());
        getView().setUserGendle(userInfo.isMale() ? "男" : "女");
        getView().setUserBirthday(userInfo.getBirthday());

        getBalance();
    }

    /**
     * 获取用户余额
     */
    public void getBalance() {
        getView().showLoadingDialog();
        mWalletApi.getBalance(new WebAccessResponseWrapper<Integer>() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                // The balance arrives as an Integer and is divided with integer arithmetic, so
                // 1234 becomes 12 and 99 becomes 0.
                getView().setBalance(getData() / 100);
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    /**
     * 打开图片选择器
     */
    public void openPhotoPicker() {
        openPhotoPickerExecutor();
    }

    /**
     * 编辑用户头像并更新头像
     */
    public void updateNewHeadImg(String imgPath) {
        getView().showLoadingDialog();
        Bitmap resultBitmap = BitmapUtils.compressImage(imgPath, 50);
        final FormImage formImage = new FormImage(resultBitmap);
        // This is a one-element list because changeAvatar is given a list of FormImage.
        final List<FormImage> avatar = new ArrayList<FormImage>(1) ;
        avatar.add(formImage);
        //更新服务器上的头像
        mBUUserApi.changeAvatar(mUserDao.getUserInfo().getId(), avatar ,new WebAccessResponseWrapper() {
            @Override
            public void OnSuccess() {
                getView().hideLoadingDialog();
                //更新本地头像
                boolean isSuccess = mUserDao.saveUserHeadImg(avatar.get(0).getBitmap());
                // The new avatar is shown only if the local save reports success; the server
                // already holds it either way.
                if(isSuccess) {
                    getView().showToast("修改头像成功");
                    getView().setUserHeadFromBitmap(avatar.get(0).getBitmap());
                }
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(getMessage());
            }
        });
    }

    public void editNickName(String oldName) {

    }

    private void openPhotoPickerExecutor() {
        // Builds a single-pick picker configuration with three grid columns on the view's
        // activity, which is taken from its weak reference.
        new PickConfig.Builder((Activity)getView().getWeakReference().get())
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .maxPickSize(30)
                .spanCount(3)
                .toolbarColor(R.color.colorToolBar)
                .build();
    }
}
