/*
 * ButterKnife binder that finds the required recyclerview_ask view in the source, casts it into
 * recyclerviewAsk, and sets that field to null on unbind.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class AskFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.AskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_ask, "field 'recyclerviewAsk'");
    target.recyclerviewAsk = finder.castView(view, R.id.recyclerview_ask, "field 'recyclerviewAsk'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewAsk = null;
  }
}
