/*
 * Binds the toolbar, tag input and TagGroup fields of AddTagActivity to the views with matching
 * ids in source, casting each to its field's type. unbind nulls the same three fields.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.tu.R;

@SuppressWarnings("unchecked")
public class AddTagActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.AddTagActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes findRequiredView fail and name the field in
    // its message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_add_tag, "field 'editAddTag'");
    target.editAddTag = finder.castView(view, R.id.edit_add_tag, "field 'editAddTag'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
  }

  @Override public void unbind(T target) {
    // Setting the fields back to null drops the activity's references to these views.
    target.toolbar = null;
    target.editAddTag = null;
    target.tagGroup = null;
  }
}
