/*
 * Shows a bottom sheet with six area buttons and passes the tapped one to an
 * EarlyEducationFragment as an index. The caller creates the sheet with newInstance and must hand
 * over the fragment through setFragment before showing it; onStart closes the sheet when none was
 * given. onCreateView inflates the layout, binds the buttons and attaches one listener per button,
 * and each listener calls searchArea and then dismiss. onDestroyView unbinds the views.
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

public class SelectCourseAreaDialog extends DialogFragment {

    @Bind(R.id.btn_guangzhou)
    TextView btnGuangzhou;
    @Bind(R.id.btn_liwan)
    TextView btnLiwan;
    @Bind(R.id.btn_yuexiu)
    TextView btnYuexiu;
    @Bind(R.id.btn_tianhe)
    TextView btnTianhe;
    @Bind(R.id.btn_baiyun)
    TextView btnBaiyun;
    @Bind(R.id.btn_haizhu)
    TextView btnHaizhu;

    /**
     * Receives the chosen area. It lives only in this field and is not saved with the dialog's
     * state.
     */
    private EarlyEducationFragment mFragment;

    public static SelectCourseAreaDialog newInstance() {
        return new SelectCourseAreaDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Color 0 is fully transparent, so the window shows only the inflated layout's own
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.bottom_sheet_select_area, container, false);
        // Binding must come first, because the button fields stay null until this call fills them.
        ButterKnife.bind(this, view);

        btnGuangzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices follow the button order from 0 to 5; for example, the Tianhe button
                // sends 3 and the Haizhu button sends 5.
                mFragment.searchArea(0);
                dismiss();
            }
        });

        btnLiwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchArea(1);
                dismiss();
            }
        });

        btnYuexiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchArea(2);
                dismiss();
            }
        });

        btnTianhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchArea(3);
                dismiss();
            }
        });

        btnBaiyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchArea(4);
                dismiss();
            }
        });

        btnHaizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.searchArea(5);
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
        // Clears the bound fields once the layout is gone, and a later onCreateView binds them
        // afresh.
        ButterKnife.unbind(this);
    }
}
