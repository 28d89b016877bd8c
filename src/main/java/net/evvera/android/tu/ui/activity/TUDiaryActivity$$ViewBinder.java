/*
 * Fills TUDiaryActivity's five view fields from the diary layout and clears them again. bind finds
 * each id in the source, casts the view to the field's type and assigns it, and unbind nulls the
 * same five fields. The id list here must match the @Bind fields in TUDiaryActivity.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.TUSlider.TUSlider;

public class TUDiaryActivity$$ViewBinder<T extends TUDiaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails here as a required view, with the field name in the description, instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tu_slider, "field 'tuSlider'");
    target.tuSlider = finder.castView(view, R.id.tu_slider, "field 'tuSlider'");
    view = finder.findRequiredView(source, R.id.recyclerview_tu_diary, "field 'recyclerviewTuDiary'");
    target.recyclerviewTuDiary = finder.castView(view, R.id.recyclerview_tu_diary, "field 'recyclerviewTuDiary'");
    view = finder.findRequiredView(source, R.id.btn_write_post, "field 'btnWritePost'");
    target.btnWritePost = finder.castView(view, R.id.btn_write_post, "field 'btnWritePost'");
  }

  /**
   * Once the fields are nulled, any later callback that uses these views on the activity would
   * find null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.tuSlider = null;
    target.recyclerviewTuDiary = null;
    target.btnWritePost = null;
  }
}
