/*
 * Dialog that offers five relation choices. Tapping any one passes that view's displayed text to
 * the ChooseListener and then dismisses the dialog.
 */
package net.evvera.android.tu.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * 选择宝宝与当前用户的关系
 */

public class ChooseRelationDialog extends DialogFragment {

  @Bind(R.id.btn_dad) TextView btnDad;
  @Bind(R.id.btn_mom) TextView btnMom;
  @Bind(R.id.btn_agency) TextView btnAgency;
  @Bind(R.id.btn_person) TextView btnPerson;
  @Bind(R.id.btn_single) TextView btnSingle;
  /**
   * The simple class name, available as a tag when this dialog is shown.
   */
  public static final String TAG = ChooseRelationDialog.class.getSimpleName();
  /**
   * Must be set through setChooseListener before a choice is tapped, because every click handler
   * calls done on it without a null check.
   */
  private ChooseListener chooseListener;

  public ChooseRelationDialog() {
  }

  public static ChooseRelationDialog newInstance() {
    return new ChooseRelationDialog();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View view = inflater.inflate(R.layout.dialog_choose_relation, container, false);
    ButterKnife.bind(this, view);

    btnDad.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The value passed on is the label text from the layout, so callers receive whatever
        // string the layout shows rather than a fixed code.
        chooseListener.done(btnDad.getText().toString());
        dismiss();
      }
    });
    btnMom.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chooseListener.done(btnMom.getText().toString());
        dismiss();
      }
    });
    btnAgency.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chooseListener.done(btnAgency.getText().toString());
        dismiss();
      }
    });
    btnPerson.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chooseListener.done(btnPerson.getText().toString());
        dismiss();
      }
    });
    btnSingle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chooseListener.done(btnSingle.getText().toString());
        dismiss();
      }
    });
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);

  }

  public void setChooseListener(ChooseListener chooseListener) {
    this.chooseListener = chooseListener;
  }

  /**
   * Receives the chosen label's text; done is called before dismiss.
   */
  public interface ChooseListener {
    void done(String value);
  }
}
