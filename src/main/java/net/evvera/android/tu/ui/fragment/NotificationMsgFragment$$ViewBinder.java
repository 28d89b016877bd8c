/*
 * Binds the four RelativeLayout entry rows of NotificationMsgFragment from the inflated view, each
 * by its own resource id, and sets all four back to null on unbind. A missing id, or a view that
 * is not a RelativeLayout, makes bind fail with an error quoting the field description, so the
 * layout and the fields must change together.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NotificationMsgFragment$$ViewBinder<T extends NotificationMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_friends, "field 'btnFriends'");
    target.btnFriends = (RelativeLayout) finder.castView(view, R.id.btn_friends, "field 'btnFriends'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = (RelativeLayout) finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.btn_book, "field 'btnBook'");
    target.btnBook = (RelativeLayout) finder.castView(view, R.id.btn_book, "field 'btnBook'");
    view = finder.findRequiredView(source, R.id.btn_baby_face, "field 'btnBabyFace'");
    target.btnBabyFace = (RelativeLayout) finder.castView(view, R.id.btn_baby_face, "field 'btnBabyFace'");
  }

  @Override public void unbind(T target) {
    target.btnFriends = null;
    target.btnMessage = null;
    target.btnBook = null;
    target.btnBabyFace = null;
  }
}
