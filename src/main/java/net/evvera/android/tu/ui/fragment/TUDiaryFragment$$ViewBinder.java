/*
 * Looks up four required views by id in the source (the slider, the write-post button, the diary
 * list and the refresh layout), casts them into the fragment's fields on bind, and nulls all four
 * on unbind so the fragment drops its view references.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import net.evvera.android.tu.R;

public class TUDiaryFragment$$ViewBinder<T extends TUDiaryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field and is used in the error raised when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.tu_slider, "field 'tuSlider'");
    target.tuSlider = finder.castView(view, R.id.tu_slider, "field 'tuSlider'");
    view = finder.findRequiredView(source, R.id.btn_write_post, "field 'btnWritePost'");
    target.btnWritePost = finder.castView(view, R.id.btn_write_post, "field 'btnWritePost'");
    view = finder.findRequiredView(source, R.id.recyclerview_tu_diary, "field 'recyclerviewTuDiary'");
    target.recyclerviewTuDiary = finder.castView(view, R.id.recyclerview_tu_diary, "field 'recyclerviewTuDiary'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.tuSlider = null;
    target.btnWritePost = null;
    target.recyclerviewTuDiary = null;
    target.swipeRefresh = null;
  }
}
