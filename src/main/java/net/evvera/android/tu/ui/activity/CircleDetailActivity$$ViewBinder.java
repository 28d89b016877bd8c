/*
 * Connects the activity's view fields to the views in its layout and releases them again. bind
 * looks up each of seven ids in the source through the finder, casts each found view to its
 * field's type and stores it on the target. unbind sets the same seven fields to null, so the
 * target stops holding those views.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CircleDetailActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.CircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name is used
    // only to describe the field in that failure or in a failed cast.
    view = finder.findRequiredView(source, R.id.img_circle_icon, "field 'imgCircleIcon'");
    target.imgCircleIcon = finder.castView(view, R.id.img_circle_icon, "field 'imgCircleIcon'");
    view = finder.findRequiredView(source, R.id.tv_circle_members2, "field 'tvCircleMembers2'");
    target.tvCircleMembers2 = finder.castView(view, R.id.tv_circle_members2, "field 'tvCircleMembers2'");
    view = finder.findRequiredView(source, R.id.tv_circle_today_topics2, "field 'tvCircleTodayTopics2'");
    target.tvCircleTodayTopics2 = finder.castView(view, R.id.tv_circle_today_topics2, "field 'tvCircleTodayTopics2'");
    view = finder.findRequiredView(source, R.id.btn_exit_circle, "field 'btnExitCircle'");
    target.btnExitCircle = finder.castView(view, R.id.btn_exit_circle, "field 'btnExitCircle'");
    view = finder.findRequiredView(source, R.id.recyclerview_join_people, "field 'recyclerviewJoinPeople'");
    target.recyclerviewJoinPeople = finder.castView(view, R.id.recyclerview_join_people, "field 'recyclerviewJoinPeople'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_circle_article, "field 'recyclerviewCircleArticle'");
    target.recyclerviewCircleArticle = finder.castView(view, R.id.recyclerview_circle_article, "field 'recyclerviewCircleArticle'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so a field added to bind must also be nulled
    // here.
    target.imgCircleIcon = null;
    target.tvCircleMembers2 = null;
    target.tvCircleTodayTopics2 = null;
    target.btnExitCircle = null;
    target.recyclerviewJoinPeople = null;
    target.toolbar = null;
    target.recyclerviewCircleArticle = null;
  }
}
