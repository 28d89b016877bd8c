/*
 * Binds FeatureFragment's single list view by id and casts it to the field's type. A missing id
 * fails bind with the field name, and unbind nulls the field.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class FeatureFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.FeatureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_channel, "field 'recyclerviewChannel'");
    target.recyclerviewChannel = finder.castView(view, R.id.recyclerview_channel, "field 'recyclerviewChannel'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewChannel = null;
  }
}
