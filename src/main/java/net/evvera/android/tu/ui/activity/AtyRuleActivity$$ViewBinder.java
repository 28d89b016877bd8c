/*
 * ButterKnife's binder for AtyRuleActivity. bind finds the toolbar and the rule image by id and
 * casts them into the target's fields, failing with the field's name if a view is missing or of
 * the wrong type, and unbind sets both fields back to null.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar and the rule image of AtyRuleActivity to their views in activity_aty_rule.
 */
public class AtyRuleActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.AtyRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_aty_rule, "field 'imgAtyRule'");
    target.imgAtyRule = finder.castView(view, R.id.img_aty_rule, "field 'imgAtyRule'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgAtyRule = null;
  }
}
