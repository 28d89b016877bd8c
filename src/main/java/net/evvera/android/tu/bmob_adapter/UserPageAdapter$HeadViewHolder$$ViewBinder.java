/*
 * Connects the header holder's seven view fields to their views and releases them again.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches bind, which looks up each
 * view by layout id in the source, stops with an error naming the quoted field if the id is
 * missing, and casts the view to the field's declared type. unbind sets the same seven fields back
 * to null so the holder no longer keeps the views.
 */
package net.evvera.android.tu.bmob_adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageAdapter$HeadViewHolder$$ViewBinder<T extends UserPageAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so the header layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.img_gaussian_blur, "field 'imgGaussianBlur'");
    target.imgGaussianBlur = finder.castView(view, R.id.img_gaussian_blur, "field 'imgGaussianBlur'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_following, "field 'tvFollowing'");
    target.tvFollowing = finder.castView(view, R.id.tv_following, "field 'tvFollowing'");
    view = finder.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers'");
    target.tvFollowers = finder.castView(view, R.id.tv_followers, "field 'tvFollowers'");
    view = finder.findRequiredView(source, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    target.tvYanzhiScore = finder.castView(view, R.id.tv_yanzhi_score, "field 'tvYanzhiScore'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
  }

  @Override public void unbind(T target) {
    target.imgGaussianBlur = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.tvYanzhiScore = null;
    target.btnFollow = null;
  }
}
