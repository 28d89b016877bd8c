/*
 * Lets the user pick one of five age ranges from a sheet layout and hands the choice to an
 * EarlyEducationFragment as an index from 0 to 4 before closing. The fragment must be supplied
 * through setFragment after newInstance, and onStart closes the dialog if none was given.
 */
package net.evvera.android.tu.ui.dialog;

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
import net.evvera.android.tu.ui.fragment.EarlyEducationFragment;

public class SelectCourseAgeDialog extends DialogFragment {

    @Bind(R.id.btn_0_3)
    TextView btn03;

    @Bind(R.id.btn_2_4)
    TextView btn24;

    @Bind(R.id.btn_3_6)
    TextView btn36;

    @Bind(R.id.btn_6_12)
    TextView btn612;

    @Bind(R.id.btn_above_12)
    TextView btnAbove12;

    private EarlyEducationFragment mFragment;

    public static SelectCourseAgeDialog newInstance(){
        return new SelectCourseAgeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.bottom_sheet_select_age, container, false);
        ButterKnife.bind(this, view);

        // Indices follow the button order: 0 for btn03, 1 for btn24, 2 for btn36, 3 for btn612 and
        // 4 for btnAbove12. searchAge runs before dismiss, so the fragment gets the value while
        // the dialog is still showing.
        btn03.setOnClickListener(v -> {
            // The listener reads mFragment at tap time, not at registration, so the fragment set
            // at that moment receives the choice.
            mFragment.searchAge(0);
            dismiss();
        });
        btn24.setOnClickListener(v -> {
            mFragment.searchAge(1);
            dismiss();
        });
        btn36.setOnClickListener(v -> {
            mFragment.searchAge(2);
            dismiss();
        });
        btn612.setOnClickListener(v -> {
            mFragment.searchAge(3);
            dismiss();
        });
        btnAbove12.setOnClickListener(v -> {
            mFragment.searchAge(4);
            dismiss();
        });

        return view;
    }

    /**
     * Must be called before the dialog starts, or onStart dismisses it.
     */
    public void setFragment(EarlyEducationFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet restored by the system has no fragment to pass the choice to, so close it.
        if (mFragment == null) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
