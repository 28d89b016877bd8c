/*
 * Fills the four view fields of CourseAdapter.ViewHolder from the views with matching ids, and
 * sets them back to null in unbind. CourseAdapter.ViewHolder reaches it through ButterKnife.bind
 * in its constructor. findRequiredView fails when an id is absent from the row, and its message
 * names the field.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import net.evvera.android.tu.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_course_icon, "field 'imgCourseIcon'");
    target.imgCourseIcon = finder.castView(view, R.id.img_course_icon, "field 'imgCourseIcon'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_course_desc, "field 'tvCourseDesc'");
    target.tvCourseDesc = finder.castView(view, R.id.tv_course_desc, "field 'tvCourseDesc'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.imgCourseIcon = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvCourseDesc = null;
  }
}
