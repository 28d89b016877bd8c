/*
 * Binds the five age-range text views of the course age sheet into SelectCourseAgeDialog fields
 * and nulls them on unbind. The field names drop the underscores from the ids, so btn_0_3 becomes
 * btn03 and btn_above_12 becomes btnAbove12. The quoted strings only label errors when a lookup or
 * cast fails.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class SelectCourseAgeDialog$$ViewBinder<T extends SelectCourseAgeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * All five ids are required. The first one absent from source stops binding with an error, and
   * the later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_0_3, "field 'btn03'");
    target.btn03 = finder.castView(view, R.id.btn_0_3, "field 'btn03'");
    view = finder.findRequiredView(source, R.id.btn_2_4, "field 'btn24'");
    target.btn24 = finder.castView(view, R.id.btn_2_4, "field 'btn24'");
    view = finder.findRequiredView(source, R.id.btn_3_6, "field 'btn36'");
    target.btn36 = finder.castView(view, R.id.btn_3_6, "field 'btn36'");
    view = finder.findRequiredView(source, R.id.btn_6_12, "field 'btn612'");
    target.btn612 = finder.castView(view, R.id.btn_6_12, "field 'btn612'");
    view = finder.findRequiredView(source, R.id.btn_above_12, "field 'btnAbove12'");
    target.btnAbove12 = finder.castView(view, R.id.btn_above_12, "field 'btnAbove12'");
  }

  @Override public void unbind(T target) {
    target.btn03 = null;
    target.btn24 = null;
    target.btn36 = null;
    target.btn612 = null;
    target.btnAbove12 = null;
  }
}
