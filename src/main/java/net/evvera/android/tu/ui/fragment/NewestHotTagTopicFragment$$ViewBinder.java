/*
 * Binds and unbinds the single RecyclerView field of NewestHotTagTopicFragment. bind fails with an
 * error naming the field if the id is missing or is not a RecyclerView, and unbind sets the field
 * back to null.
 */
package net.evvera.android.tu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NewestHotTagTopicFragment$$ViewBinder<T extends NewestHotTagTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_newest, "field 'recyclerviewNewest'");
    target.recyclerviewNewest = (RecyclerView) finder.castView(view, R.id.recyclerview_newest, "field 'recyclerviewNewest'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewNewest = null;
  }
}
