/*
 * Binds TUOfficialNoticeActivity's toolbar and RecyclerView from the layout and nulls both on
 * unbind. Both lookups are required, so a layout missing either id fails at bind time. The two
 * fields must stay in step with the activity's @Bind declarations.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class TUOfficialNoticeActivity$$ViewBinder<T extends TUOfficialNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerview = null;
  }
}
