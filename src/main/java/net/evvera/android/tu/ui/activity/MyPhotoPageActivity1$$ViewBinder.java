/*
 * Wires MyPhotoPageActivity1's ten bound fields to views found in a source. The fields cover a
 * background image, a logout and an edit control, the head image, four text views, and the tab
 * layout with its pager. bind looks up each view by resource id through the Finder, which fails if
 * a required view is absent, then casts it to the declared type. unbind nulls every one of those
 * fields. The activity reaches these views only through the fields, so any id change in the layout
 * must be matched here.
 */
package net.evvera.android.tu.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class MyPhotoPageActivity1$$ViewBinder<T extends MyPhotoPageActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup takes the resource id plus a quoted field name used in failure messages. castView
   * checks that the found view fits the field's declared type, such as ImageView or TabLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here. Errors report the field name imgGaussianBlur, while
    // the lookup uses rl_gaussian_blur, so the view with that id must be an ImageView.
    view = finder.findRequiredView(source, R.id.rl_gaussian_blur, "field 'imgGaussianBlur'");
    target.imgGaussianBlur = finder.castView(view, R.id.rl_gaussian_blur, "field 'imgGaussianBlur'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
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
    view = finder.findRequiredView(source, R.id.tab_layout_user_page, "field 'tabLayoutUserPage'");
    target.tabLayoutUserPage = finder.castView(view, R.id.tab_layout_user_page, "field 'tabLayoutUserPage'");
    view = finder.findRequiredView(source, R.id.view_pager_user_page, "field 'viewPagerUserPage'");
    target.viewPagerUserPage = finder.castView(view, R.id.view_pager_user_page, "field 'viewPagerUserPage'");
  }

  /**
   * Clears the same ten fields set in bind. A field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgGaussianBlur = null;
    target.btnLogout = null;
    target.btnEdit = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.tvYanzhiScore = null;
    target.tabLayoutUserPage = null;
    target.viewPagerUserPage = null;
  }
}
