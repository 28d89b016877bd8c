/*
 * Assigns the activity's article RecyclerView and toolbar from a layout source by resource id,
 * failing if either id is missing. unbind sets both fields back to null, so the activity no longer
 * holds those views.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_article, "field 'recyclerviewArticle'");
    target.recyclerviewArticle = finder.castView(view, R.id.recyclerview_article, "field 'recyclerviewArticle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewArticle = null;
    target.toolbar = null;
  }
}
