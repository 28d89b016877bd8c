/*
 * Wires SelectCourseTypeDialog's four course-type TextViews to their views in the given layout,
 * and clears them when the layout is torn down.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class SelectCourseTypeDialog$$ViewBinder<T extends SelectCourseTypeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source and names the field in the
   * message. castView then stores the found view in the matching TextView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_all_course, "field 'btnAllCourse'");
    target.btnAllCourse = finder.castView(view, R.id.btn_all_course, "field 'btnAllCourse'");
    view = finder.findRequiredView(source, R.id.btn_grow_up_course, "field 'btnGrowUpCourse'");
    target.btnGrowUpCourse = finder.castView(view, R.id.btn_grow_up_course, "field 'btnGrowUpCourse'");
    view = finder.findRequiredView(source, R.id.btn_art_course, "field 'btnArtCourse'");
    target.btnArtCourse = finder.castView(view, R.id.btn_art_course, "field 'btnArtCourse'");
    view = finder.findRequiredView(source, R.id.btn_language_course, "field 'btnLanguageCourse'");
    target.btnLanguageCourse = finder.castView(view, R.id.btn_language_course, "field 'btnLanguageCourse'");
  }

  /**
   * Nulls all four fields so the dialog keeps no reference to a destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.btnAllCourse = null;
    target.btnGrowUpCourse = null;
    target.btnArtCourse = null;
    target.btnLanguageCourse = null;
  }
}
