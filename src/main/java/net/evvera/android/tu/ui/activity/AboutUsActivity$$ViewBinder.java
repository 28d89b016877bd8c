/*
 * Connects the four @Bind fields of AboutUsActivity to their views. bind looks up each id in
 * source and casts the found view to the field's type, and unbind clears the same fields again.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

@SuppressWarnings("unchecked")
public class AboutUsActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so findRequiredView fails when the layout lacks the id. The quoted
    // field name only labels that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_evaluate_us, "field 'btnEvaluateUs'");
    target.btnEvaluateUs = finder.castView(view, R.id.btn_evaluate_us, "field 'btnEvaluateUs'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    view = finder.findRequiredView(source, R.id.btn_babyface_protocol, "field 'btnBabyfaceProtocol'");
    target.btnBabyfaceProtocol = finder.castView(view, R.id.btn_babyface_protocol, "field 'btnBabyfaceProtocol'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field stops the activity from keeping references to its views after
    // unbinding.
    target.toolbar = null;
    target.btnEvaluateUs = null;
    target.btnFeedback = null;
    target.btnBabyfaceProtocol = null;
  }
}
