/*
 * Displays a single image chosen by the caller. The drawable resource id arrives in the arguments
 * under "imgId" and is set on the bound image view when the view is created; unbinding happens in
 * onDestroyView.
 */
package net.evvera.android.tu.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class NewAtyRankDialog extends DialogFragment {

    @Bind(R.id.img_new_rank)
    ImageView imgNewRank;

    public static NewAtyRankDialog newInstance(){
        return new NewAtyRankDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view  = inflater.inflate(R.layout.dialog_new_aty_rank, container, false);
        ButterKnife.bind(this, view);

        // The id must name an existing drawable. A missing key reads as 0, which is not a valid
        // resource id, so getDrawable then throws Resources.NotFoundException.
        int imgId = getArguments().getInt("imgId");
        // getContext() is available here because onCreateView runs only while the fragment is
        // attached.
        imgNewRank.setImageDrawable(ContextCompat.getDrawable(getContext(), imgId));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
