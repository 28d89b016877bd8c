/*
 * Serves as a menu of four message rows, each wired in setListener to open its own activity. No
 * data is loaded, and nothing in this class calls the presenter it creates. The view callbacks
 * pass toasts to ToastUtils and loading state to the base class's progress dialog.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.NotificationMsgPresenter;
import net.evvera.android.tu.ui.activity.AppointmentActivity;
import net.evvera.android.tu.ui.activity.FriendsActivity;
import net.evvera.android.tu.ui.activity.LeaveMsgActivity;
import net.evvera.android.tu.ui.activity.TUOfficialNoticeActivity;
import net.evvera.android.tu.ui.fragment.base.MVPBaseLazyLoadFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.INotificationMsgView;

/**
 * 消息入口: 好友、留言、约会、官方通知
 */

public class NotificationMsgFragment extends MVPBaseLazyLoadFragment<INotificationMsgView, NotificationMsgPresenter> implements INotificationMsgView {

    @Bind(R.id.btn_friends)
    RelativeLayout btnFriends;
    @Bind(R.id.btn_message)
    RelativeLayout btnMessage;
    @Bind(R.id.btn_book)
    RelativeLayout btnBook;
    @Bind(R.id.btn_baby_face)
    RelativeLayout btnBabyFace;

    public static NotificationMsgFragment newInstance() {
        return new NotificationMsgFragment();
    }

    @Override
    protected NotificationMsgPresenter createPresenter() {
        return new NotificationMsgPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_msg;
    }

    @Override
    protected void setListener() {
        // Rows map to screens as coded: btnFriends opens FriendsActivity, btnMessage opens
        // LeaveMsgActivity, btnBook opens AppointmentActivity and btnBabyFace opens
        // TUOfficialNoticeActivity. Each uses getActivity() as the Intent context, which is valid
        // only while the fragment is attached.
        btnFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FriendsActivity.class));
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LeaveMsgActivity.class));
            }
        });
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AppointmentActivity.class));
            }
        });
        btnBabyFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TUOfficialNoticeActivity.class));
            }
        });
    }

    @Override
    public Activity getParentActivity() {
        // Returns null once the fragment is detached from its activity, so callers must check
        // before using it.
        return this.getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the base class's progress dialog, unlike the activity list, which shows a swipe
        // spinner.
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }


}
