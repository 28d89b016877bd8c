/*
 * Wires the JoinTUAtyDialog layout to its fields: the agreement radio button, the rule and
 * protocol link labels, and the refuse and join buttons, each found by id and cast to its field
 * type. unbind drops all five references, so the dialog keeps no views after onDestroyView.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class JoinTUAtyDialog$$ViewBinder<T extends JoinTUAtyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field declaration order. The first id missing from source raises an error
   * carrying the quoted field name, and castView raises one if a view is not of the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_btn_agree_rule_protocol, "field 'radioBtnAgreeRuleProtocol'");
    target.radioBtnAgreeRuleProtocol = finder.castView(view, R.id.radio_btn_agree_rule_protocol, "field 'radioBtnAgreeRuleProtocol'");
    view = finder.findRequiredView(source, R.id.btn_aty_rule, "field 'btnAtyRule'");
    target.btnAtyRule = finder.castView(view, R.id.btn_aty_rule, "field 'btnAtyRule'");
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse'");
    target.btnRefuse = finder.castView(view, R.id.btn_refuse, "field 'btnRefuse'");
    view = finder.findRequiredView(source, R.id.btn_join_aty, "field 'btnJoinAty'");
    target.btnJoinAty = finder.castView(view, R.id.btn_join_aty, "field 'btnJoinAty'");
    view = finder.findRequiredView(source, R.id.btn_aty_protocol, "field 'btnAtyProtocol'");
    target.btnAtyProtocol = finder.castView(view, R.id.btn_aty_protocol, "field 'btnAtyProtocol'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is cleared here, so adding a field means changing both methods.
    target.radioBtnAgreeRuleProtocol = null;
    target.btnAtyRule = null;
    target.btnRefuse = null;
    target.btnJoinAty = null;
    target.btnAtyProtocol = null;
  }
}
