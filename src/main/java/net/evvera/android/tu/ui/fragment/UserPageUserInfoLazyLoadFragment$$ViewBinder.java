/*
 * Finds the views btn_my_info, btn_child_info and view_pager_my_and_child_info in the given source
 * and casts each one to its field's type. unbind nulls all three fields.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageUserInfoLazyLoadFragment$$ViewBinder<T extends UserPageUserInfoLazyLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when no view with this id is
    // found.
    view = finder.findRequiredView(source, R.id.btn_my_info, "field 'btnMyInfo'");
    target.btnMyInfo = finder.castView(view, R.id.btn_my_info, "field 'btnMyInfo'");
    view = finder.findRequiredView(source, R.id.btn_child_info, "field 'btnChildInfo'");
    target.btnChildInfo = finder.castView(view, R.id.btn_child_info, "field 'btnChildInfo'");
    view = finder.findRequiredView(source, R.id.view_pager_my_and_child_info, "field 'viewPagerMyAndChildInfo'");
    target.viewPagerMyAndChildInfo = finder.castView(view, R.id.view_pager_my_and_child_info, "field 'viewPagerMyAndChildInfo'");
  }

  @Override
  public void unbind(T target) {
    target.btnMyInfo = null;
    target.btnChildInfo = null;
    target.viewPagerMyAndChildInfo = null;
  }
}
