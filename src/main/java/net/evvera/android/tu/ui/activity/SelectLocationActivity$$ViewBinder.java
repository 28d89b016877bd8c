/*
 * Looks up the search screen's toolbar, search field, result list and progress bar by resource id
 * and assigns them to the activity's annotated fields; unbind sets them back to null. Each lookup
 * goes through findRequiredView, so a layout missing any of the four ids fails binding with an
 * exception naming the quoted field.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class SelectLocationActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.SelectLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_search_location, "field 'editSearchLocation'");
    target.editSearchLocation = finder.castView(view, R.id.edit_search_location, "field 'editSearchLocation'");
    view = finder.findRequiredView(source, R.id.recyclerview_pois, "field 'recyclerviewPois'");
    target.recyclerviewPois = finder.castView(view, R.id.recyclerview_pois, "field 'recyclerviewPois'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views when the activity's layout is let go.
    target.toolbar = null;
    target.editSearchLocation = null;
    target.recyclerviewPois = null;
    target.progressBar = null;
  }
}
