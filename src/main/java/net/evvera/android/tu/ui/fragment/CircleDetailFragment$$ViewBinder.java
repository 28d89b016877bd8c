/*
 * ButterKnife binder that finds the required recyclerview_circle_article view in the source, casts
 * it into recyclerviewCircleArticle, and nulls that field on unbind.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CircleDetailFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.CircleDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_circle_article, "field 'recyclerviewCircleArticle'");
    target.recyclerviewCircleArticle = finder.castView(view, R.id.recyclerview_circle_article, "field 'recyclerviewCircleArticle'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerviewCircleArticle = null;
  }
}
