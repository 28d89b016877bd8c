/*
 * Looks up the view with id recyclerview_tu_newest in the given source and stores it in the
 * fragment's recyclerviewTuNewest field. unbind nulls that field so the fragment no longer holds
 * the view.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class TUNewestFragment$$ViewBinder<T extends TUNewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_tu_newest, "field 'recyclerviewTuNewest'");
    target.recyclerviewTuNewest = finder.castView(view, R.id.recyclerview_tu_newest, "field 'recyclerviewTuNewest'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewTuNewest = null;
  }
}
