/*
 * Binds the five CircleViewHolder fields to their views by id: the circle icon, title, today's
 * article count, description and the join/exit button. Each lookup is required, so a layout
 * missing any of these ids fails at bind time. unbind sets all five fields back to null so the
 * holder no longer references the views.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class CircleAdapter$CircleViewHolder$$ViewBinder<T extends net.evvera.android.tu.ui.adapter.CircleAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field in the failure message.
    view = finder.findRequiredView(source, R.id.img_circle, "field 'imgCircle'");
    target.imgCircle = finder.castView(view, R.id.img_circle, "field 'imgCircle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_today_article, "field 'tvTodayArticle'");
    target.tvTodayArticle = finder.castView(view, R.id.tv_today_article, "field 'tvTodayArticle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.imgBtn_add_delete, "field 'imgBtnAddDelete'");
    target.imgBtnAddDelete = finder.castView(view, R.id.imgBtn_add_delete, "field 'imgBtnAddDelete'");
  }

  @Override public void unbind(T target) {
    target.imgCircle = null;
    target.tvTitle = null;
    target.tvTodayArticle = null;
    target.tvDesc = null;
    target.imgBtnAddDelete = null;
  }
}
