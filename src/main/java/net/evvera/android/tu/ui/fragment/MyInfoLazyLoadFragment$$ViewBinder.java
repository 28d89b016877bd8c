/*
 * Binds the six profile views of MyInfoLazyLoadFragment by id: five TextViews and the round avatar
 * image. Each lookup is required, so if an id is missing, binding fails with the field name given
 * in the description string. unbind sets all six fields to null so the fragment releases its
 * views.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class MyInfoLazyLoadFragment$$ViewBinder<T extends MyInfoLazyLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship'");
    target.tvRelationship = finder.castView(view, R.id.tv_relationship, "field 'tvRelationship'");
    view = finder.findRequiredView(source, R.id.tv_motto, "field 'tvMotto'");
    target.tvMotto = finder.castView(view, R.id.tv_motto, "field 'tvMotto'");
    // The avatar is cast to CircleImageView, so a view of another type under this id fails the
    // cast during binding.
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
  }

  @Override public void unbind(T target) {
    target.tvNickName = null;
    target.tvAge = null;
    target.tvProfession = null;
    target.tvRelationship = null;
    target.tvMotto = null;
    target.imgUserHead = null;
  }
}
