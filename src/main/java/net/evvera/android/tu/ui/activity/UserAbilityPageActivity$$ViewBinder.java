/*
 * Copies views out of a layout into the fields of a UserAbilityPageActivity and clears them again.
 * bind looks up each resource id inside source with findRequiredView, then casts the result to the
 * field's declared type with castView. The string such as "field 'mToolbar'" only names the field
 * in the error raised when the view is absent or of the wrong type. bind therefore needs the
 * layout already inflated into source, and unbind nulls the same eleven fields so the activity
 * stops holding its views.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;

import me.wildchao.stepsview.views.StepsViewLayout;

import net.evvera.android.tu.R;

public class UserAbilityPageActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.UserAbilityPageActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each pair of lines finds one view and stores
		// it, cast, into the matching field. A new field needs its own pair here and a null
		// assignment in unbind.
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.user_photos, "field 'mUserPhotos'");
		target.mUserPhotos = (SliderLayout) finder.castView(view, R.id.user_photos, "field 'mUserPhotos'");
		view = finder.findRequiredView(source, R.id.steps_view, "field 'mStepsView'");
		target.mStepsView = (StepsViewLayout) finder.castView(view, R.id.steps_view, "field 'mStepsView'");
		view = finder.findRequiredView(source, R.id.tv_hourly_wage, "field 'mTvHourlyWage'");
		target.mTvHourlyWage = (TextView) finder.castView(view, R.id.tv_hourly_wage, "field 'mTvHourlyWage'");
		view = finder.findRequiredView(source, R.id.tv_daily_wage, "field 'mTvDailyWage'");
		target.mTvDailyWage = (TextView) finder.castView(view, R.id.tv_daily_wage, "field 'mTvDailyWage'");
		view = finder.findRequiredView(source, R.id.btn_check_schedule, "field 'mBtnCheckSchedule'");
		target.mBtnCheckSchedule = (TextView) finder.castView(view, R.id.btn_check_schedule, "field 'mBtnCheckSchedule'");
		view = finder.findRequiredView(source, R.id.img_btn_share, "field 'mImgBtnShare'");
		target.mImgBtnShare = (RelativeLayout) finder.castView(view, R.id.img_btn_share, "field 'mImgBtnShare'");
		view = finder.findRequiredView(source, R.id.img_btn_msg, "field 'mImgBtnMsg'");
		target.mImgBtnMsg = (RelativeLayout) finder.castView(view, R.id.img_btn_msg, "field 'mImgBtnMsg'");
		view = finder.findRequiredView(source, R.id.img_btn_camera, "field 'mImgBtnCamera'");
		target.mImgBtnCamera = (RelativeLayout) finder.castView(view, R.id.img_btn_camera, "field 'mImgBtnCamera'");
		view = finder.findRequiredView(source, R.id.img_btn_star, "field 'mImgBtnStar'");
		target.mImgBtnStar = (RelativeLayout) finder.castView(view, R.id.img_btn_star, "field 'mImgBtnStar'");
		view = finder.findRequiredView(source, R.id.img_btn_chat, "field 'mImgBtnChat'");
		target.mImgBtnChat = (RelativeLayout) finder.castView(view, R.id.img_btn_chat, "field 'mImgBtnChat'");
	}

	@Override
	public void unbind(T target) {
		// The field order mirrors bind; any field left out here would keep its view after
		// unbinding.
		target.mToolbar = null;
		target.mUserPhotos = null;
		target.mStepsView = null;
		target.mTvHourlyWage = null;
		target.mTvDailyWage = null;
		target.mBtnCheckSchedule = null;
		target.mImgBtnShare = null;
		target.mImgBtnMsg = null;
		target.mImgBtnCamera = null;
		target.mImgBtnStar = null;
		target.mImgBtnChat = null;
	}
}
