/*
 * Binds the six view fields of a question row, including its reply button, by looking up each ID
 * in the source with findRequiredView and casting to the field's type; unbind sets those fields
 * back to null.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class AskAdapter$AskViewHolder$$ViewBinder<T extends AskAdapter.AskViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder constructor; a missing ID stops binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ask_userhead, "field 'imgAskUserhead'");
    target.imgAskUserhead = finder.castView(view, R.id.img_ask_userhead, "field 'imgAskUserhead'");
    view = finder.findRequiredView(source, R.id.tv_ask_user_name, "field 'tvAskUserName'");
    target.tvAskUserName = finder.castView(view, R.id.tv_ask_user_name, "field 'tvAskUserName'");
    view = finder.findRequiredView(source, R.id.tv_ask_date, "field 'tvAskDate'");
    target.tvAskDate = finder.castView(view, R.id.tv_ask_date, "field 'tvAskDate'");
    view = finder.findRequiredView(source, R.id.tv_bounty_amount, "field 'tvBountyAmount'");
    target.tvBountyAmount = finder.castView(view, R.id.tv_bounty_amount, "field 'tvBountyAmount'");
    view = finder.findRequiredView(source, R.id.tv_ask_content, "field 'tvAskContent'");
    target.tvAskContent = finder.castView(view, R.id.tv_ask_content, "field 'tvAskContent'");
    // The reply button is bound here, before the AskViewHolder constructor attaches its click
    // listener, which depends on this field being set.
    view = finder.findRequiredView(source, R.id.btn_reply_question, "field 'btnReplyQuestion'");
    target.btnReplyQuestion = finder.castView(view, R.id.btn_reply_question, "field 'btnReplyQuestion'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind assigned.
    target.imgAskUserhead = null;
    target.tvAskUserName = null;
    target.tvAskDate = null;
    target.tvBountyAmount = null;
    target.tvAskContent = null;
    target.btnReplyQuestion = null;
  }
}
