/*
 * Wires the views of CourseDetailActivity: bind looks up each required view in source by its
 * resource id and casts it into the matching field of target, and unbind nulls those same eight
 * fields so the activity stops holding the views. The description string passed with each lookup
 * names the field for the error raised when the view is absent or has the wrong type.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are looked up and cast one after another, so a failure on one view stops the method and
   * leaves every field after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.course_price, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.course_price, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_course_range, "field 'tvCourseRange'");
    target.tvCourseRange = finder.castView(view, R.id.tv_course_range, "field 'tvCourseRange'");
    view = finder.findRequiredView(source, R.id.tv_course_feature, "field 'tvCourseFeature'");
    target.tvCourseFeature = finder.castView(view, R.id.tv_course_feature, "field 'tvCourseFeature'");
    view = finder.findRequiredView(source, R.id.tv_course_content, "field 'tvCourseContent'");
    target.tvCourseContent = finder.castView(view, R.id.tv_course_content, "field 'tvCourseContent'");
    view = finder.findRequiredView(source, R.id.page_container, "field 'pageContainer'");
    target.pageContainer = finder.castView(view, R.id.page_container, "field 'pageContainer'");
    view = finder.findRequiredView(source, R.id.btn_book_class, "field 'btnBookClass'");
    target.btnBookClass = finder.castView(view, R.id.btn_book_class, "field 'btnBookClass'");
  }

  /**
   * Clears the same eight fields that bind sets; after this, any use of those views through target
   * sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvCourseRange = null;
    target.tvCourseFeature = null;
    target.tvCourseContent = null;
    target.pageContainer = null;
    target.btnBookClass = null;
  }
}
