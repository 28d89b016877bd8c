/*
 * Assigns MyDateActivity's toolbar, view pager, two tab indicator layouts and two tab labels from
 * the layout in bind, and sets all six to null in unbind.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyDateActivity$$ViewBinder<T extends MyDateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. A missing id, or a view whose type differs from its field (for
        // example a tab_slider that is not a RelativeLayout), makes the finder throw with the
        // quoted field name, and the remaining fields stay unbound.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.view_pager_my_date, "field 'mViewPagerMyDate'");
        target.mViewPagerMyDate = finder.castView(view, R.id.view_pager_my_date, "field 'mViewPagerMyDate'");
        view = finder.findRequiredView(source, R.id.tab_slider, "field 'mTabSlider'");
        target.mTabSlider = finder.castView(view, R.id.tab_slider, "field 'mTabSlider'");
        view = finder.findRequiredView(source, R.id.tv_be_invited, "field 'mTvBeInvited'");
        target.mTvBeInvited = finder.castView(view, R.id.tv_be_invited, "field 'mTvBeInvited'");
        view = finder.findRequiredView(source, R.id.tv_make_the_date, "field 'mTvMakeTheDate'");
        target.mTvMakeTheDate = finder.castView(view, R.id.tv_make_the_date, "field 'mTvMakeTheDate'");
        view = finder.findRequiredView(source, R.id.tab_slider2, "field 'mTabSlider2'");
        target.mTabSlider2 = finder.castView(view, R.id.tab_slider2, "field 'mTabSlider2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing mirrors bind, releasing all six fields so the activity drops its view
        // references.
        target.mToolbar = null;
        target.mViewPagerMyDate = null;
        target.mTabSlider = null;
        target.mTvBeInvited = null;
        target.mTvMakeTheDate = null;
        target.mTabSlider2 = null;
    }
}
