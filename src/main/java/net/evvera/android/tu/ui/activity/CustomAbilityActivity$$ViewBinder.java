/*
 * Wires CustomAbilityActivity's views: bind finds the toolbar, the default-ability list and the
 * custom-ability button by resource id and casts each into its field, and unbind sets those three
 * fields back to null. A missing view or a wrong type fails in bind, with the field name in the
 * message.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CustomAbilityActivity$$ViewBinder<T extends CustomAbilityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_default_ability, "field 'mRecyclerviewDefaultAbility'");
    target.mRecyclerviewDefaultAbility = finder.castView(view, R.id.recyclerview_default_ability, "field 'mRecyclerviewDefaultAbility'");
    view = finder.findRequiredView(source, R.id.btn_custom_ability, "field 'mBtnCustomAbility'");
    target.mBtnCustomAbility = finder.castView(view, R.id.btn_custom_ability, "field 'mBtnCustomAbility'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerviewDefaultAbility = null;
    target.mBtnCustomAbility = null;
  }
}
