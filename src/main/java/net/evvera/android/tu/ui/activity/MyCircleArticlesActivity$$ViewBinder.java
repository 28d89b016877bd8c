/*
 * Binds MyCircleArticlesActivity's toolbar and swipe_recyclerview views to its two fields in bind,
 * throwing if either id is missing or has the wrong type. unbind sets both fields back to null.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.SwipeRefreshRecyclerView.SwipeRefreshRecyclerView;

public class MyCircleArticlesActivity$$ViewBinder<T extends MyCircleArticlesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.swipe_recyclerview, "field 'swipeRecyclerview'");
        target.swipeRecyclerview = finder.castView(view, R.id.swipe_recyclerview, "field 'swipeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the two fields that bind assigned.
        target.toolbar = null;
        target.swipeRecyclerview = null;
    }
}
