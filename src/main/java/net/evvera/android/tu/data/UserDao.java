/*
 * Contract for keeping the signed-in user's data on the device: sign-in way, QQ id, cookie, phone,
 * password, profile, avatar images and a test-or-production flag. In the shown implementation, the
 * boolean save, erase and set methods report whether the write succeeded.
 */
package net.evvera.android.tu.data;

import android.graphics.Bitmap;

import net.evvera.android.tu.model.UserInfo;

public interface UserDao {
    void saveSignInWay(int signInWay);
    int getSignInWay();

    void saveQQId(String openID);
    String getQQId();

    void saveCookie(String cookie);
    String getCookie();

    void savePhone(String phone);
    String getPhone();

    void savePassWord(String passWord);
    String getPassWord();

    void saveUserInfo(String userInfoJSONData);
    UserInfo getUserInfo();
    boolean eraseUserInfo();

    boolean saveUserHeadImg(Bitmap headImg);
    Bitmap getUserHeadImg();

    boolean saveUserHeadBluredImg(Bitmap headImg);
    Bitmap getUserHeadBluredImg();

    boolean eraseUserHeadImg();

    boolean setDebugEnvironment(boolean isTest);
    boolean getCurrentEnvironment();
}
