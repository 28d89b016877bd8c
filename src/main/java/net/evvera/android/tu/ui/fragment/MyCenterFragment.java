/*
 * Drives a profile page with a header showing an avatar, a blurred copy of it as the background, a
 * nickname and follow counts, plus rows that open other screens. Each time the fragment is
 * returned to, the presenter is asked to load. It answers through setAvatar, setNickName,
 * setFollowings and setFollowers. setListener wires every bound row and area to start an activity.
 * The settings screen is started for a result, and a successful result closes the host activity.
 */
package net.evvera.android.tu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.MyCenterPresenter;
import net.evvera.android.tu.ui.activity.FollowersActivity;
import net.evvera.android.tu.ui.activity.FollowingsActivity;
import net.evvera.android.tu.ui.activity.MyAtyActivity;
import net.evvera.android.tu.ui.activity.MyCircleArticlesActivity;
import net.evvera.android.tu.ui.activity.MyFavoriteActivity;
import net.evvera.android.tu.ui.activity.MySettingActivity;
import net.evvera.android.tu.ui.activity.NotificationActivity;
import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;
import net.evvera.android.tu.ui.activity.TUDiaryActivity;
import net.evvera.android.tu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.tu.util.FastBlur;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IMyCenterView;

/**
 * Use the {@link MyCenterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyCenterFragment extends MVPBaseFragment<IMyCenterView, MyCenterPresenter> implements IMyCenterView {
    @Bind(R.id.img_my_blur_bg)
    ImageView imgMyBlurBg;
    @Bind(R.id.img_my_avatar)
    CircleImageView imgMyAvatar;
    @Bind(R.id.tv_my_nickname)
    TextView tvMyNickname;
    @Bind(R.id.tv_following)
    TextView tvFollowing;
    @Bind(R.id.tv_followers)
    TextView tvFollowers;
    @Bind(R.id.btn_edit_my_info)
    RelativeLayout btnEditMyInfo;
    @Bind(R.id.btn_my_photos)
    RelativeLayout btnMyPhotos;
    @Bind(R.id.btn_my_posts)
    RelativeLayout btnMyPosts;
    @Bind(R.id.btn_my_favorites)
    RelativeLayout btnMyFavorites;
    @Bind(R.id.btn_my_activities)
    RelativeLayout btnMyActivities;
    @Bind(R.id.btn_my_settings)
    RelativeLayout btnMySettings;
    @Bind(R.id.btn_go_notification)
    ImageView btnGoNotification;
    @Bind(R.id.btn_followings)
    LinearLayout btnFollowings;
    @Bind(R.id.btn_followers)
    LinearLayout btnFollowers;

    /**
     * Sets no arguments bundle, so the fragment needs nothing from whoever creates it.
     */
    public static MyCenterFragment newInstance() {
        MyCenterFragment fragment = new MyCenterFragment();
        return fragment;
    }

    /**
     * Each call builds a new presenter with no arguments. The presenter field used in
     * refreshWhenBackToFragment is inherited from MVPBaseFragment.
     */
    @Override
    protected MyCenterPresenter createPresenter() {
        return new MyCenterPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    /**
     * All views arrive through the bound fields, so nothing is built here. Listeners are attached
     * in setListener.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
    }

    @Override
    protected void refreshWhenBackToFragment() {
        // Loading runs on every resume, so the header shows edits and follows made on other
        // screens. The presenter fills the header through the set* callbacks below.
        presenter.loadData();
    }

    @Override
    protected void setListener() {
        // Every listener opens a screen with an explicit intent carrying no extras, with two
        // exceptions: the edit-info row adds an int extra, and the settings row waits for a
        // result.
        btnFollowings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FollowingsActivity.class));
            }
        });
        btnFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FollowersActivity.class));
            }
        });
        btnGoNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });
        btnMyPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TUDiaryActivity.class));
            }
        });
        btnMyPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCircleArticlesActivity.class));
            }
        });
        btnMyFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
            }
        });
        btnMyActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyAtyActivity.class));
            }
        });
        btnEditMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),RegisterOrEditInfoActivity.class);
                // This row always sends PageType 1. The receiving activity decides what that value
                // means.
                intent.putExtra("PageType",1);
                startActivity(intent);
            }
        });
        btnMySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivityForResult on the fragment routes the result back to this fragment's
                // onActivityResult, which matches the request code 12345.
                startActivityForResult(new Intent(getActivity(),MySettingActivity.class),12345);
            }
        });
    }

    /**
     * Gives the presenter the host activity. Before attach or after detach, getActivity returns
     * null.
     */
    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void setAvatar(String url) {
        // The avatar view gets the URL center-cropped to fill its bounds, with a cross-fade.
        Glide.with(getActivity()).load(url).centerCrop().crossFade().into(imgMyAvatar);
        // The blur source is requested at full screen width by the height getSuitablePixel derives
        // from 600. Glide therefore delivers a bitmap near that size instead of the image's own
        // size.
        int width = ScreenUtils.getScreenWidth(getActivity());
        int height = ScreenUtils.getSuitablePixel(600,getActivity());
        // The same URL is loaded a second time as a Bitmap, because the blur needs raw pixels
        // rather than an image drawn into a view.
        Glide.with(getActivity()).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The blurred bitmap is held in a final local so the Runnable can capture it. Only
                // then is it passed to the UI thread and set as the background.
                final Bitmap resultBitmap = FastBlur.doBlur(resource, 15, false);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgMyBlurBg.setImageBitmap(resultBitmap);
                    }
                });
            }
        });
    }

    @Override
    public void setNickName(final String nickName) {
        // The text is set inside runOnUiThread, so the presenter may call this from a background
        // thread. setFollowings and setFollowers use the same pattern.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMyNickname.setText(nickName);
            }
        });
    }

    @Override
    public void setFollowings(final String followings) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Counts arrive as ready-made strings and are shown exactly as given.
                tvFollowing.setText(followings);
            }
        });
    }

    @Override
    public void setFollowers(final String followers) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvFollowers.setText(followers);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 12345 closes the host activity. For example, RESULT_OK
        // with 12345 calls finish, while RESULT_CANCELED with 12345, or RESULT_OK with any other
        // code, leaves the activity open.
        if(resultCode == Activity.RESULT_OK && requestCode == 12345)
            getActivity().finish();
    }
}
