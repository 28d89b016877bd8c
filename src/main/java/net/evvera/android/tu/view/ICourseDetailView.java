/*
 * Fills a course page bound to CourseDetailActivity: toolbar title, name, content, feature, price,
 * range, an int favorite state and a list of image strings, with a progress indicator.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.ui.activity.CourseDetailActivity;

public interface ICourseDetailView extends IBaseView<CourseDetailActivity>{
    void showProgressLoading();

    void hideProgressLoading();

    void setToolBarTitle(String title);

    void setCourseName(String courseName);

    void setCourseContent(String courseContent);

    void setFavoriteState(int state);

    void setCourseFeature(String courseFeature);

    void setCoursePrice(String coursePrice);

    void setCourseRange(String courseRange);

    void setCourseImage(List<String> list);
}
