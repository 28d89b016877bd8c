/*
 * Contract for MyInfoEditActivity whose head image comes either from a URL or from a Bitmap. It
 * also sets the nickname, gender and birthday, an int balance and a loading dialog.
 */
package net.evvera.android.tu.view;

import android.graphics.Bitmap;

import net.evvera.android.tu.ui.activity.MyInfoEditActivity;

public interface IMyInfoEditView extends IBaseView<MyInfoEditActivity> {
    void setUserHeadFromURL(String url);

    void setUserHeadFromBitmap(Bitmap bitmap);

    void setUserNickName(String nickName);

    void setUserGendle(String gender);

    void setUserBirthday(String birthday);

    void setBalance(int balance);

    void showLoadingDialog();

    void hideLoadingDialog();
}
