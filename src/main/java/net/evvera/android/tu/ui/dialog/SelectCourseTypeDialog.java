/*
 * Offers four course types in a bottom sheet, hands the tapped one to an EarlyEducationFragment as
 * an index through searchType, and then closes. The fragment must be supplied with setFragment
 * before the sheet starts, and without it onStart dismisses the sheet. Views are bound in
 * onCreateView and unbound in onDestroyView.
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

/**
 * Select course type dialog
 * 选择课程类型
 */
public class SelectCourseTypeDialog extends DialogFragment {

    @Bind(R.id.btn_all_course)
    TextView btnAllCourse;
    @Bind(R.id.btn_grow_up_course)
    TextView btnGrowUpCourse;
    @Bind(R.id.btn_art_course)
    TextView btnArtCourse;
    @Bind(R.id.btn_language_course)
    TextView btnLanguageCourse;

    /**
     * Receives the chosen type. It is held only in this field and is not restored if the system
     * recreates the dialog.
     */
    private EarlyEducationFragment mFragment;

    public static SelectCourseTypeDialog newInstance() {
        return new SelectCourseTypeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable of 0 is transparent, which leaves the layout to draw the sheet's
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.bottom_sheet_select_course_condition, container, false);
        // Fills the button fields, and the listeners below rely on them being non-null.
        ButterKnife.bind(this, view);

        btnAllCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices run from 0 to 3 in button order: all courses is 0, grow-up is 1, art is
                // 2 and language is 3.
                mFragment.searchType(0);
                dismiss();
            }
        });

        btnGrowUpCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchType(1);
                dismiss();
            }
        });

        btnArtCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchType(2);
                dismiss();
            }
        });

        btnLanguageCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchType(3);
                dismiss();
            }
        });

        return view;
    }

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
        // Drops the view references after the layout is destroyed.
        ButterKnife.unbind(this);
    }
}
