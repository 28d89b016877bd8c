/*
 * Profile editing screen that acts as the view for MyInfoEditPresenter. It shows the head image,
 * nickname, gender, birthday and wallet balance. Clicks on the head image and the nickname row are
 * handed to the presenter, and the withdraw button opens WithDrawActivity for a result. Results
 * come back in onActivityResult: a picked image path is sent to the presenter on a new thread, and
 * a successful withdraw asks for a fresh balance. The view methods that touch widgets from the
 * presenter post their work with runOnUiThread, so they can be called from such a thread.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MyInfoEditPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyInfoEditView;

public class MyInfoEditActivity extends MVPBaseActivity<IMyInfoEditView,MyInfoEditPresenter> implements IMyInfoEditView{

    /**
     * Request code for the withdraw screen. It must differ from the 10607 code also handled in
     * onActivityResult.
     */
    private static final int WITHDRAW = 100;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_head)
    public CircleImageView imgUserHead;
    @Bind(R.id.btn_edit_my_nickname)
    public RelativeLayout btnEditMyNickname;
    @Bind(R.id.tv_nick_name)
    public TextView tvNickName;
    @Bind(R.id.tv_user_gendle)
    public TextView tvUserGendle;
    @Bind(R.id.tv_user_birthday)
    public TextView tvUserBirthday;
    @Bind(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;

    /**
     * Built lazily by getWeakReference and null until first requested.
     */
    private WeakReference<MyInfoEditActivity> weakReference;

    @Override
    protected MyInfoEditPresenter createPresenter() {
        return new MyInfoEditPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_info_edit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(MyInfoEditActivity.this,toolbar,"个人资料");
        // Requests the user's info from the presenter as soon as the view is set up.
        presenter.getUserInfo();
    }

    @Override
    protected void setListener() {
        imgUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPhotoPicker();
            }
        });

        btnEditMyNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname currently shown is passed along, so the presenter receives the
                // existing value.
                presenter.editNickName(tvNickName.getText().toString());
            }
        });

        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weak reference's get() supplies this activity as the Intent's context.
                Intent intent = new Intent(getWeakReference().get(),WithDrawActivity.class);
                // Tagged with WITHDRAW so that onActivityResult refreshes the balance only when
                // this screen returns RESULT_OK.
                startActivityForResult(intent,WITHDRAW);

            }
        });
    }

    @Override
    public void setUserHeadFromURL(String imgURL) {
        // Glide loads the URL asynchronously and center-crops the image into the round head view.
        Glide.with(this)
                .load(imgURL)
                .centerCrop()
                .into(imgUserHead);
    }

    @Override
    public void setUserHeadFromBitmap(final Bitmap bitmap) {
       // The widget is only touched inside the posted Runnable, so callers on another thread do
       // not update views directly.
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               imgUserHead.setImageBitmap(bitmap);
           }
       });

    }

    @Override
    public void setUserNickName(final String nickName) {
      runOnUiThread(new Runnable() {
          @Override
          public void run() {
              tvNickName.setText(nickName);
          }
      });

    }

    @Override
    public void setUserGendle(final String gendle) {
      runOnUiThread(new Runnable() {
          @Override
          public void run() {
              tvUserGendle.setText(gendle);

          }
      });
    }

    @Override
    public void setUserBirthday(final String birthday) {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               tvUserBirthday.setText(birthday);
           }
       });
    }

    @Override
    public void setBalance(final int balance) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // %s on an int prints it as plain decimal, so a balance of 250 shows as "余额 ￥
                // 250", with no scaling into fractional units.
                tvWalletBalance.setText(String.format("余额 ￥ %s",balance));

            }
        });

    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("图片更新中...");
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showToast(String content) {
        // The application context is used rather than the activity, so the toast does not hold on
        // to this screen.
        ToastUtils.showShort(getApplicationContext(),content);
    }

    @Override
    public WeakReference<MyInfoEditActivity> getWeakReference() {
        // Created on the first call and then reused, so every caller gets the same reference
        // object.
        if (weakReference ==null){
            weakReference = new WeakReference<MyInfoEditActivity>(this);
        }
        return weakReference;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 10607:
                if (resultCode == RESULT_OK){
                    // Only the first entry of the returned string list is used, as the new head
                    // image path. An empty list would throw here.
                    final String imgPath = data.getStringArrayListExtra("extra_string_array_list").get(0);
                    // The update runs on a new thread, and the UI-thread wrappers in the view
                    // methods let it report back.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.updateNewHeadImg(imgPath);
                        }
                    }).start();
                }
                break;
            case WITHDRAW:
                if (resultCode == RESULT_OK){
                    // Only a RESULT_OK from the withdraw screen triggers a balance reload, so a
                    // cancelled withdraw leaves the shown value unchanged.
                    presenter.getBalance();
                }
                break;

            default:
                // Any other request code goes to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }

    }
}
