/*
 * Finds and assigns the five views EarlyEducationFragment marks with @Bind: the intro image, the
 * course list and the three filter buttons, casting each to the field's declared type. Every
 * lookup is required, so a layout missing any of these ids fails bind with an error naming the
 * field. unbind nulls all five.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class EarlyEducationFragment$$ViewBinder<T extends net.evvera.android.tu.ui.fragment.EarlyEducationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_early_education_page_intro, "field 'imgEarlyEducationPageIntro'");
    target.imgEarlyEducationPageIntro = finder.castView(view, R.id.img_early_education_page_intro, "field 'imgEarlyEducationPageIntro'");
    // The cast target is the field's type, SwipeRefreshRecyclerView<Agency>, so the view at this
    // id must be that widget or castView fails.
    view = finder.findRequiredView(source, R.id.recyclerview_course, "field 'recyclerviewCourse'");
    target.recyclerviewCourse = finder.castView(view, R.id.recyclerview_course, "field 'recyclerviewCourse'");
    view = finder.findRequiredView(source, R.id.btn_selected_course, "field 'btnSelectedCourse'");
    target.btnSelectedCourse = finder.castView(view, R.id.btn_selected_course, "field 'btnSelectedCourse'");
    view = finder.findRequiredView(source, R.id.btn_seleced_range, "field 'btnSelecedRange'");
    target.btnSelecedRange = finder.castView(view, R.id.btn_seleced_range, "field 'btnSelecedRange'");
    view = finder.findRequiredView(source, R.id.btn_seleced_age, "field 'btnSelecedAge'");
    target.btnSelecedAge = finder.castView(view, R.id.btn_seleced_age, "field 'btnSelecedAge'");
  }

  @Override public void unbind(T target) {
    target.imgEarlyEducationPageIntro = null;
    target.recyclerviewCourse = null;
    target.btnSelectedCourse = null;
    target.btnSelecedRange = null;
    target.btnSelecedAge = null;
  }
}
