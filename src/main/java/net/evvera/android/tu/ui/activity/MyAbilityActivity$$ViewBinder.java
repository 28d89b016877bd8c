/*
 * Looks up the toolbar, the open-ability button and the ability list by resource id in the given
 * source, casts each to its field type and stores it on a MyAbilityActivity. unbind clears the
 * same three fields. A missing id makes findRequiredView fail.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyAbilityActivity$$ViewBinder<T extends MyAbilityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found and then cast, so both a missing id and a view of the wrong type are
        // reported with the quoted field name.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_openup_ability, "field 'btnOpenupAbility'");
        target.btnOpenupAbility = finder.castView(view, R.id.btn_openup_ability, "field 'btnOpenupAbility'");
        view = finder.findRequiredView(source, R.id.recyclerview_my_ability, "field 'recyclerviewMyAbility'");
        target.recyclerviewMyAbility = finder.castView(view, R.id.recyclerview_my_ability, "field 'recyclerviewMyAbility'");
    }

    @Override
    public void unbind(T target) {
        // After this the three fields are null and must not be used until bind runs again.
        target.toolbar = null;
        target.btnOpenupAbility = null;
        target.recyclerviewMyAbility = null;
    }
}
