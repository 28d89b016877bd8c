/*
 * Stores the signed-in user's session data. The sign-in way, QQ id, cookie, phone, password,
 * profile JSON and environment flag all go into one SharedPreferences file named "userInfo". The
 * two avatar bitmaps are handled through BitmapUtils and read back from the external storage root.
 * One lazily created instance holds the preferences handle, which the private constructor opens
 * once and every method reuses. The profile is stored as raw JSON and parsed with Gson on each
 * read.
 */
package net.evvera.android.tu.data.impl;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;

import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.model.UserInfo;
import net.evvera.android.tu.util.BitmapUtils;
import net.evvera.android.tu.util.SharedPrefsUtils;

public class UserDaoImpl implements UserDao{
    public static final String USER_INFO = "userInfo";
    public static final String INFO = "info";
    public static final String IM_TOKEN = "IMToken";
    public static final String PHONE = "phone";
    public static final String PASS_WORD = "passWord";
    public static final String IS_TEST_OR_PRODUCTION = "is_test_or_production";

    private SharedPreferences mUserInfoSharedPrefs;

    public static final String COOKIE = "cookie";
    public static final String SIGN_IN_WAY = "signInWay";

    /**
     * These values are stored under SIGN_IN_WAY. getSignInWay returns -1 when none has been saved.
     */
    public static final int SIGN_IN_BY_PHONE = 0;
    public static final int SIGN_IN_BY_WECHAT = 1;
    public static final int SIGN_IN_BY_WEIBO = 2;
    public static final int SIGN_IN_BY_QQ = 3;

    public static final String QQ_UID = "QQUid";

    private static final String HEAD_IMG_FILE_NAME = "bu_user_head";
    private static final String HEAD_BLURED_IMG_FILE_NAME = "bu_blured_user_head";

    private static UserDaoImpl mInstance;

    public static UserDaoImpl getInstance(){
        if(mInstance == null){
            mInstance = new UserDaoImpl();
        }
        return mInstance;
    }

    private UserDaoImpl(){
        mUserInfoSharedPrefs = SharedPrefsUtils.getSharedPrefs(USER_INFO);
    }

    @Override
    public void saveSignInWay(int signInWay) {
        // apply writes in the background and reports nothing, so these void setters give no
        // success result. The methods that return a boolean use commit instead.
        mUserInfoSharedPrefs.edit().putInt(SIGN_IN_WAY, signInWay).apply();
    }

    @Override
    public int getSignInWay() {
        return mUserInfoSharedPrefs.getInt(SIGN_IN_WAY, -1);
    }

    @Override
    public void saveQQId(String openID) {
        mUserInfoSharedPrefs.edit().putString(QQ_UID, openID).apply();
    }

    @Override
    public String getQQId() {
        return mUserInfoSharedPrefs.getString(QQ_UID, "");
    }

    @Override
    public void saveCookie(String cookieString) {
        mUserInfoSharedPrefs.edit().putString(COOKIE, cookieString).apply();
    }

    @Override
    public String getCookie() {
        return mUserInfoSharedPrefs.getString(COOKIE, "");
    }

    @Override
    public void savePhone(String phone) {
        mUserInfoSharedPrefs.edit().putString(PHONE, phone).apply();
    }

    @Override
    public String getPhone() {
        return mUserInfoSharedPrefs.getString(PHONE, "");
    }

    @Override
    public void savePassWord(String passWord) {
        mUserInfoSharedPrefs.edit().putString(PASS_WORD, passWord).apply();
    }

    @Override
    public String getPassWord() {
        return mUserInfoSharedPrefs.getString(PASS_WORD, "");
    }

    @Override
    public void saveUserInfo(String userInfoJSONData) {
        // getUserInfo serves as the existence test here. When a profile exists, the old entry is
        // removed with a synchronous commit. The new JSON is written only if that removal
        // succeeded, so a failed removal leaves the old profile in place.
        if(getUserInfo() != null) {
            if (mUserInfoSharedPrefs.edit().remove(INFO).commit()){
                mUserInfoSharedPrefs.edit().putString(INFO, userInfoJSONData).apply();
            }
        } else {
            mUserInfoSharedPrefs.edit().putString(INFO, userInfoJSONData).apply();
        }
    }

    @Override
    public UserInfo getUserInfo() {
        Gson gson = new Gson();
        // With no saved entry, the default "" goes to Gson, which returns null for empty input.
        // Callers therefore get null when no profile is stored.
        return gson.fromJson(mUserInfoSharedPrefs.getString(INFO, ""),UserInfo.class);
    }

    @Override
    public boolean eraseUserInfo() {
        // clear removes every key in the "userInfo" file, not just the profile: the cookie, phone,
        // password, sign-in way and environment flag are all dropped. commit returns whether the
        // write succeeded.
        return mUserInfoSharedPrefs.edit().clear().commit();
    }

    @Override
    public boolean saveUserHeadImg(Bitmap headImg) {
        return BitmapUtils.saveBitmap(headImg, HEAD_IMG_FILE_NAME);
    }

    @Override
    public Bitmap getUserHeadImg() {
        // Reads the file with the fixed name from the external storage root.
        return BitmapUtils.getUserHeadImgFromLocalStorage(Environment.getExternalStorageDirectory().getPath(), HEAD_IMG_FILE_NAME);
    }

    @Override
    public boolean saveUserHeadBluredImg(Bitmap headImg) {
        return BitmapUtils.saveBitmap(headImg, HEAD_BLURED_IMG_FILE_NAME);
    }

    @Override
    public Bitmap getUserHeadBluredImg() {
        return BitmapUtils.getUserHeadImgFromLocalStorage(Environment.getExternalStorageDirectory().getPath(), HEAD_BLURED_IMG_FILE_NAME);
    }

    @Override
    public boolean eraseUserHeadImg() {
        File headImgFile = new File(Environment.getExternalStorageDirectory().getPath(), HEAD_IMG_FILE_NAME);
        File headBluredImgFile = new File(Environment.getExternalStorageDirectory().getPath(), HEAD_BLURED_IMG_FILE_NAME);
        // A file that does not exist counts as erased. Both files are checked in separate
        // statements, so the second is still handled if the first delete fails. The result is true
        // only when both are gone.
        boolean headImgFileErased = !headImgFile.exists() || headImgFile.delete();
        boolean headBluredImgFileErased = !headBluredImgFile.exists() || headBluredImgFile.delete();
        return headImgFileErased && headBluredImgFileErased;
    }

    @Override
    public boolean setDebugEnvironment(boolean isTest) {
        // Uses commit so the caller learns whether the flag was saved.
        return mUserInfoSharedPrefs.edit().putBoolean(IS_TEST_OR_PRODUCTION, isTest).commit();
    }

    @Override
    public boolean getCurrentEnvironment() {
        // Returns false when the flag has never been set.
        return mUserInfoSharedPrefs.getBoolean(IS_TEST_OR_PRODUCTION, false);
    }
}
