/*
 * Shows one user's ability page, with a photo slider, a row of step titles, wage text and buttons,
 * all filled in by UserAbilityPagePresenter. initData must run before initView and setListener,
 * because they use the user id and avatar it reads from the launching intent. initView asks the
 * presenter for that user's abilities, and the presenter answers through showUserAbilityTitle and
 * showUserAbilityPhotos. Selecting a step stores its index in mPosition and requests that step's
 * images, and the schedule button hands mUserId and mPosition to the presenter.
 */
package net.evvera.android.tu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.wildchao.stepsview.views.StepsViewLayout;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.UserAbilityPagePresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IUserAbilityPageView;

public class UserAbilityPageActivity extends MVPBaseActivity<IUserAbilityPageView, UserAbilityPagePresenter>
		implements IUserAbilityPageView {

	@Bind(R.id.toolbar) Toolbar mToolbar;
	@Bind(R.id.user_photos) SliderLayout mUserPhotos;
	@Bind(R.id.steps_view) StepsViewLayout mStepsView;
	@Bind(R.id.tv_hourly_wage) TextView mTvHourlyWage;
	@Bind(R.id.tv_daily_wage) TextView mTvDailyWage;
	@Bind(R.id.btn_check_schedule) TextView mBtnCheckSchedule;
	@Bind(R.id.img_btn_share) RelativeLayout mImgBtnShare;
	@Bind(R.id.img_btn_msg) RelativeLayout mImgBtnMsg;
	@Bind(R.id.img_btn_camera) RelativeLayout mImgBtnCamera;
	@Bind(R.id.img_btn_star) RelativeLayout mImgBtnStar;
	@Bind(R.id.img_btn_chat) RelativeLayout mImgBtnChat;
	/**
	 * Created on the first getWeakReference call and reused after that, so each caller gets the
	 * same reference object.
	 */
	private WeakReference<UserAbilityPageActivity> weakReference;

	public static final int REQUEST_CODE = 100;
	/**
	 * Index of the selected step. It stays 0 until the step view reports a change, so pressing the
	 * schedule button first sends step 0.
	 */
	private int mPosition = 0;
	private long mUserId;
	private String mUserAvatar;

	@Override
	protected UserAbilityPagePresenter createPresenter() {
		return new UserAbilityPagePresenter();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_user_ability_page);
	}

	@Override
	protected void initData() {
		// A missing "userID" extra gives 0, and a missing "userAvatar" extra leaves the avatar
		// null.
		mUserId = getIntent().getLongExtra("userID", 0);
		mUserAvatar = getIntent().getStringExtra("userAvatar");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ViewUtils.initSimpleToolbar(this, mToolbar, "我的艺能");
		// Reads the same "userID" extra as initData, so the value matches mUserId.
		presenter.getUserAbility(getIntent().getLongExtra("userID", 0), true, mUserAvatar);
	}

	@Override
	protected void setListener() {
		mBtnCheckSchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.goSheduleSelectorActivity(mUserId, mPosition);
			}
		});

		mStepsView.setStepChangeListener(new StepsViewLayout.StepChangeListener() {
			@Override
			public void onIndicatorChanged(int position) {
				// Indicator changes and step clicks are handled alike: both record the step and
				// reload its images, which keeps mPosition in line with the photos on screen.
				mPosition = position;
				presenter.getUserAbilityImgPathList(position, mUserAvatar);
			}

			@Override
			public void onStepClick(int position) {
				mPosition = position;
				presenter.getUserAbilityImgPathList(position, mUserAvatar);
			}
		});
	}

	@Override
	public void showToast(String content) {
		ToastUtils.showShort(getApplicationContext(), content);
	}

	@Override
	public WeakReference<UserAbilityPageActivity> getWeakReference() {
		if (weakReference == null) {
			weakReference = new WeakReference<UserAbilityPageActivity>(this);
		}
		return weakReference;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showUserAbilityPhotos(final List<String> imgPathList) {

		// Posting through runOnUiThread lets the presenter call this from any thread, while the
		// slider is only changed on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final int count = imgPathList.size();
				// Old slides are removed first so the previous step's photos don't remain; an
				// empty list leaves the slider empty.
				mUserPhotos.removeAllSliders();
				for (int i = 0; i < count; i++) {
					DefaultSliderView sliderView = new DefaultSliderView((Context) getWeakReference().get());
					sliderView
							.image(imgPathList.get(i))
							.setScaleType(BaseSliderView.ScaleType.CenterCrop);
					mUserPhotos.addSlider(sliderView);
				}
			}
		});

	}


	@Override
	public void showUserAbilityTitle(final List<String> titleList) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The titles become the step view's top tips, and create builds the indicator from
				// the settings chained before it.
				mStepsView.setOrientation(0)
						.setAnchorColor(R.color.colorGrey)
						.setTrackColor(R.color.colorGrey)
						.setTopTips(titleList).setIndicator(R.drawable.ic_book_pink_36dp)
						.create();
			}
		});
	}

	@Override
	public void showLoadingDialog() {
		showProgressDialog();
	}

	@Override
	public void hideLoadingDialog() {
		hideProgressDialog();
	}

}
