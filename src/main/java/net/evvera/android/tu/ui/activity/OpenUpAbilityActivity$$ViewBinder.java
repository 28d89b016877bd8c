/*
 * Connects OpenUpAbilityActivity's seven view fields to views in its layout, and nulls them on
 * unbind. Some field names do not match the ids they are bound to, so the ids decide which view
 * each field reads.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class OpenUpAbilityActivity$$ViewBinder<T extends OpenUpAbilityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // editAbilityName is bound to id edit_parent_name, editAbilityHourlyWage to edit_baby_name and
    // editAbilityDailyWage to edit_phone. All three ids must exist in the layout, or
    // findRequiredView fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.edit_parent_name, "field 'editAbilityName'");
    target.editAbilityName = finder.castView(view, R.id.edit_parent_name, "field 'editAbilityName'");
    view = finder.findRequiredView(source, R.id.edit_baby_name, "field 'editAbilityHourlyWage'");
    target.editAbilityHourlyWage = finder.castView(view, R.id.edit_baby_name, "field 'editAbilityHourlyWage'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editAbilityDailyWage'");
    target.editAbilityDailyWage = finder.castView(view, R.id.edit_phone, "field 'editAbilityDailyWage'");
    view = finder.findRequiredView(source, R.id.btn_add_ability_photos, "field 'btnAddAbilityPhotos'");
    target.btnAddAbilityPhotos = finder.castView(view, R.id.btn_add_ability_photos, "field 'btnAddAbilityPhotos'");
    // The photo list and the apply button are resolved the same way, and castView casts each found
    // view to its field type.
    view = finder.findRequiredView(source, R.id.recyclerview_ability_photos, "field 'recyclerviewAbilityPhotos'");
    target.recyclerviewAbilityPhotos = finder.castView(view, R.id.recyclerview_ability_photos, "field 'recyclerviewAbilityPhotos'");
    view = finder.findRequiredView(source, R.id.btn_apply_for_ability, "field 'btnApplyForAbility'");
    target.btnApplyForAbility = finder.castView(view, R.id.btn_apply_for_ability, "field 'btnApplyForAbility'");
  }

  /**
   * Clearing all seven fields lets the activity stop holding its views after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editAbilityName = null;
    target.editAbilityHourlyWage = null;
    target.editAbilityDailyWage = null;
    target.btnAddAbilityPhotos = null;
    target.recyclerviewAbilityPhotos = null;
    target.btnApplyForAbility = null;
  }
}
