/*
 * Shows a profile page: a title, an avatar, a user name, a score and a coloured badge, plus entry
 * rows that open other screens. MyPagePresenter comes from createPresenter and is asked to fill
 * the page at the end of initView. It answers through the IMyPageView setters; the name, score and
 * badge setters post to the UI thread, but setUserHead does not. setUserHead also depends on
 * mWeakReference, which exists only once getWeakReference has been called.
 */
package net.evvera.android.tu.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_presenter.MyPagePresenter;
import net.evvera.android.tu.ui.activity.AboutUsActivity;
import net.evvera.android.tu.ui.activity.MyFavoriteActivity;
import net.evvera.android.tu.ui.activity.MyPhotoPageActivity1;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IMyPageView;

/**
 * 我的Fragment
 */

public class MyPageFragment extends MVPBaseFragment<IMyPageView, MyPagePresenter> implements IMyPageView {

    @Bind(R.id.tv_title_name)
    TextView titleBar;
    @Bind(R.id.btn_my_page)
    RelativeLayout btnMyPage;
    @Bind(R.id.img_my_user_head)
    CircleImageView imgMyUserHead;
    @Bind(R.id.tv_my_user_name)
    TextView tvMyUserName;
    @Bind(R.id.tv_my_yanzu_score)
    TextView tvMyYanzuScore;
    @Bind(R.id.tv_yanzu)
    TextView tvYanZu;
    @Bind(R.id.btn_my_favorite)
    RelativeLayout btnMyFavorite;
    @Bind(R.id.btn_my_setting)
    RelativeLayout btnMySetting;
    @Bind(R.id.btn_about_us)
    RelativeLayout btnAboutUs;

    /**
     * This field is created lazily by getWeakReference and read by setUserHead; it stays null
     * until that getter has run once.
     */
    private WeakReference<MyPageFragment> mWeakReference ;

    public static MyPageFragment newInstance() {
        return new MyPageFragment();
    }

    @Override
    protected MyPagePresenter createPresenter() {
        return new MyPagePresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_ability;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        // titleBar is dereferenced here, so this must run only after binding has filled the
        // fields. presenter.initView comes last so that any setter it triggers finds every view
        // ready.
        titleBar.setText("个人资料");
        ViewUtils.isLolipopThanSetElevation(titleBar, 12);
        presenter.initView();

    }

    @Override
    protected void setListener() {

        // Each row opens its own screen with an explicit Intent built from the host activity.
        btnMyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyPhotoPageActivity1.class));
            }
        });
        btnMyFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
            }
        });
        btnMySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            }
        });
    }

    @Override
    public void setUserHead(String url) {
        // With no reference yet, the call returns without loading anything. Otherwise Glide loads
        // the url into the round view with centerCrop, using the activity reached through the
        // reference.
        if (mWeakReference != null) {
            Glide.with(mWeakReference.get().getActivity()).load(url).centerCrop().into(imgMyUserHead);
        }

    }

    @Override
    public void setUserName(final String userName) {
        // getActivity() must be non-null here, which means the fragment must be attached, or this
        // throws before posting. The text update itself runs on the UI thread, so callers may be
        // on any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMyUserName.setText(userName);
            }
        });

    }

    @Override
    public void setYanZhiScore(final int score) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf keeps the int from being taken as a string resource id by
                // setText(int), so a score of 85 shows as "85".
                tvMyYanzuScore.setText(String.valueOf(score));
            }
        });

    }

    @Override
    public void setYanzuBgColor(final int resID) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvYanZu.setBackgroundResource(resID);
            }
        });

    }

    @Override
    public void showToast(String content) {
        // Uses the application context, so the toast does not keep a reference to the activity.
        ToastUtils.showShort(getActivity().getApplicationContext(), content);
    }

    @Override
    public WeakReference<MyPageFragment> getWeakReference() {
        // Only one reference is made per fragment; later calls return the same object.
        if (mWeakReference == null) {
            mWeakReference = new WeakReference<MyPageFragment>(this);
        }
        return mWeakReference;
    }
}
