/*
 * Connects MyPageFragment's nine annotated view fields to the views of an inflated layout, and
 * disconnects them again. bind looks up each resource id in source through the ButterKnife Finder,
 * casts the view it finds to the field's type and writes it straight into the target's
 * package-visible field, so this class has to sit in the same package. unbind sets the same nine
 * fields back to null so the fragment holds no views after teardown.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class MyPageFragment$$ViewBinder<T extends MyPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not allow a missing view: if the id is absent from source, ButterKnife
    // raises an error whose message carries the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'titleBar'");
    // castView turns a wrong view type under this id, such as a layout that is not a TextView,
    // into an error naming the field rather than a bare cast failure.
    target.titleBar = (TextView) finder.castView(view, R.id.tv_title_name, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_my_page, "field 'btnMyPage'");
    target.btnMyPage = (RelativeLayout) finder.castView(view, R.id.btn_my_page, "field 'btnMyPage'");
    view = finder.findRequiredView(source, R.id.img_my_user_head, "field 'imgMyUserHead'");
    target.imgMyUserHead = (CircleImageView) finder.castView(view, R.id.img_my_user_head, "field 'imgMyUserHead'");
    view = finder.findRequiredView(source, R.id.tv_my_user_name, "field 'tvMyUserName'");
    target.tvMyUserName = (TextView) finder.castView(view, R.id.tv_my_user_name, "field 'tvMyUserName'");
    view = finder.findRequiredView(source, R.id.tv_my_yanzu_score, "field 'tvMyYanzuScore'");
    target.tvMyYanzuScore = (TextView) finder.castView(view, R.id.tv_my_yanzu_score, "field 'tvMyYanzuScore'");
    view = finder.findRequiredView(source, R.id.tv_yanzu, "field 'tvYanZu'");
    target.tvYanZu = (TextView) finder.castView(view, R.id.tv_yanzu, "field 'tvYanZu'");
    view = finder.findRequiredView(source, R.id.btn_my_favorite, "field 'btnMyFavorite'");
    target.btnMyFavorite = (RelativeLayout) finder.castView(view, R.id.btn_my_favorite, "field 'btnMyFavorite'");
    view = finder.findRequiredView(source, R.id.btn_my_setting, "field 'btnMySetting'");
    target.btnMySetting = (RelativeLayout) finder.castView(view, R.id.btn_my_setting, "field 'btnMySetting'");
    view = finder.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs'");
    target.btnAboutUs = (RelativeLayout) finder.castView(view, R.id.btn_about_us, "field 'btnAboutUs'");
  }

  /**
   * Clears exactly the fields that bind set, so a field added to one method needs its matching
   * line in the other.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btnMyPage = null;
    target.imgMyUserHead = null;
    target.tvMyUserName = null;
    target.tvMyYanzuScore = null;
    target.tvYanZu = null;
    target.btnMyFavorite = null;
    target.btnMySetting = null;
    target.btnAboutUs = null;
  }
}
