/*
 * Looks up the five text views of the child info layout by id, casts each to TextView and stores
 * it in the matching MyChildInfoLazyLoadFragment field. unbind sets the five fields back to null.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class MyChildInfoLazyLoadFragment$$ViewBinder<T extends MyChildInfoLazyLoadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view other than a TextView at that id, stops binding with an error naming
    // the quoted field. The layout must therefore contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation'");
    target.tvConstellation = (TextView) finder.castView(view, R.id.tv_constellation, "field 'tvConstellation'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby'");
    target.tvHobby = (TextView) finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
    view = finder.findRequiredView(source, R.id.tv_talent, "field 'tvTalent'");
    target.tvTalent = (TextView) finder.castView(view, R.id.tv_talent, "field 'tvTalent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the old views once they are unbound.
    target.tvNickName = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.tvHobby = null;
    target.tvTalent = null;
  }
}
