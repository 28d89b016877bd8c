/*
 * Connects the seven header views of UserPageAdapter.HeadViewHolder to the holder's fields, and
 * clears them again. bind looks up each view by resource id in the inflated source through the
 * ButterKnife Finder, then casts it to the field's declared type. unbind sets the same seven
 * fields back to null so the holder no longer refers to those views.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class UserPageAdapter$HeadViewHolder$$ViewBinder<T extends UserPageAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time instead of on
    // first use.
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
