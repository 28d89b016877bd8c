/*
 * Finds the view with id recyclerview_user_page_list in the given source and assigns it to the
 * fragment's recyclerviewUserPageList field. unbind sets that field back to null.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageHistoryPostLazyLoadFragment$$ViewBinder<T extends UserPageHistoryPostLazyLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_user_page_list, "field 'recyclerviewUserPageList'");
    target.recyclerviewUserPageList = finder.castView(view, R.id.recyclerview_user_page_list, "field 'recyclerviewUserPageList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewUserPageList = null;
  }
}
