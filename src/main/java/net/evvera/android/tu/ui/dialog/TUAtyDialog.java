package net.evvera.android.tu.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Shows the activity protocol; its button closes it.
 */
public class TUAtyDialog extends DialogFragment {

    @Bind(R.id.btn_close_aty_protocol)
    Button btnCloseAtyProtocol;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tu_aty, container, false);
        ButterKnife.bind(this, view);

        btnCloseAtyProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
