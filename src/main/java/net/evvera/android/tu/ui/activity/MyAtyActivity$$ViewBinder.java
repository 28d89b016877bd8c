/*
 * Looks up the toolbar, the activity list and the pull-to-refresh container by resource id in the
 * given source, casts each to its field type and assigns it to a MyAtyActivity. unbind sets the
 * three fields back to null. A missing id makes findRequiredView fail.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyAtyActivity$$ViewBinder<T extends MyAtyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup comes before its cast, so an absent view and a view of the wrong type both
        // fail here with the quoted field name.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerview_my_activity, "field 'recyclerviewMyActivity'");
        target.recyclerviewMyActivity = finder.castView(view, R.id.recyclerview_my_activity, "field 'recyclerviewMyActivity'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        // The fields stay null until bind runs again.
        target.toolbar = null;
        target.recyclerviewMyActivity = null;
        target.swipeRefresh = null;
    }
}
