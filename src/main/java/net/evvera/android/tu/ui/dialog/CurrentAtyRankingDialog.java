/*
 * Shows the user's current ranking in a borderless dialog. The caller puts the rank in the
 * arguments under "ranking", and the view picks a background image by rank, adding a line of text
 * only for ranks outside the top three. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package net.evvera.android.tu.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.evvera.android.tu.R;

public class CurrentAtyRankingDialog extends DialogFragment{

    public static final String TAG = "CurrentAtyRankingDialog";

    @Bind(R.id.tv_current_ranking)
    TextView tvCurrentRanking;

    @Bind(R.id.img_ranking_bg)
    ImageView imgRankingBg;

    public static CurrentAtyRankingDialog newInstance(){
        return new CurrentAtyRankingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // A fully transparent background drawable removes the dialog window's default frame, so
        // only the layout's own artwork shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view  = inflater.inflate(R.layout.dialog_current_ranking, container, false);
        ButterKnife.bind(this, view);

        // A missing "ranking" key reads as 0 from the Bundle.
        int currentRanking = getArguments().getInt("ranking");

        // Ranks 1 to 3 each get their own image and no text. Any other value up to 3, such as 0 or
        // a negative rank, matches no case and leaves both views as the layout defines them.
        if(currentRanking <= 3){
            switch (currentRanking){
                case 1:
                    Glide.with(getActivity())
                            .load(R.drawable.ic_aty_new_rank_1)
                            .into(imgRankingBg);
                    break;
                case 2:
                    Glide.with(getActivity())
                            .load(R.drawable.ic_aty_new_rank_2)
                            .into(imgRankingBg);
                    break;
                case 3:
                    Glide.with(getActivity())
                            .load(R.drawable.ic_aty_new_rank_3)
                            .into(imgRankingBg);
                    break;
            }
        } else {
            Glide.with(getActivity())
                    .load(R.drawable.ic_aty_new_rank)
                    .into(imgRankingBg);
            // For example, a rank of 7 loads the generic image, and %s formats the boxed int so
            // the text ends with "7".
            tvCurrentRanking.setText(String.format("当前排名为：%s", getArguments().getInt
                    ("ranking")));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the binder, so the fragment holds no references into the
        // destroyed view hierarchy.
        ButterKnife.unbind(this);
    }
}
