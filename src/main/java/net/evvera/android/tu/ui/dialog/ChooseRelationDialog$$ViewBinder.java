/*
 * ButterKnife binder for ChooseRelationDialog. bind finds the five choice views (dad, mom, agency,
 * person, single) by id in the source view and casts each into the dialog's matching TextView
 * field. unbind nulls all five fields.
 */
package net.evvera.android.tu.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class ChooseRelationDialog$$ViewBinder<T extends net.evvera.android.tu.ui.dialog.ChooseRelationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the inflated layout, and the quoted field name
    // appears in that error. Lookups run one by one, so a missing view stops the binding at that
    // point.
    view = finder.findRequiredView(source, R.id.btn_dad, "field 'btnDad'");
    target.btnDad = finder.castView(view, R.id.btn_dad, "field 'btnDad'");
    view = finder.findRequiredView(source, R.id.btn_mom, "field 'btnMom'");
    target.btnMom = finder.castView(view, R.id.btn_mom, "field 'btnMom'");
    view = finder.findRequiredView(source, R.id.btn_agency, "field 'btnAgency'");
    target.btnAgency = finder.castView(view, R.id.btn_agency, "field 'btnAgency'");
    view = finder.findRequiredView(source, R.id.btn_person, "field 'btnPerson'");
    target.btnPerson = finder.castView(view, R.id.btn_person, "field 'btnPerson'");
    view = finder.findRequiredView(source, R.id.btn_single, "field 'btnSingle'");
    target.btnSingle = finder.castView(view, R.id.btn_single, "field 'btnSingle'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound.
    target.btnDad = null;
    target.btnMom = null;
    target.btnAgency = null;
    target.btnPerson = null;
    target.btnSingle = null;
  }
}
