/*
 * Binds the toolbar and TagGroup of AddTopicActivity to the views with matching ids in source,
 * casting each to its field's type. A missing id makes findRequiredView fail with the field name.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.tu.R;

@SuppressWarnings("unchecked")
public class AddTopicActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.AddTopicActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields on unbind drops the activity's hold on these views.
    target.toolbar = null;
    target.tagGroup = null;
  }
}
