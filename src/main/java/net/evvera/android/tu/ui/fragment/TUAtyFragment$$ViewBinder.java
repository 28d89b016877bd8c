/*
 * Looks up the required recycler view by id in the source, casts it into the fragment's
 * recyclerviewTuAty field on bind, and nulls that field on unbind so the fragment stops holding
 * the view.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.evvera.android.tu.R;

public class TUAtyFragment$$ViewBinder<T extends TUAtyFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_tu_aty, "field 'recyclerviewTuAty'");
    target.recyclerviewTuAty = finder.castView(view, R.id.recyclerview_tu_aty, "field 'recyclerviewTuAty'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewTuAty = null;
  }
}
