/*
 * Lists bounty questions in a RecyclerView and lets the user answer them. refreshDatas replaces
 * the whole list and redraws, onBindViewHolder fills each row from the Bounty at that position,
 * and the holder's reply button opens a reply dialog for the question in that row. The holder is
 * an inner class, so it reads the adapter's context and list directly.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Bounty;
import net.evvera.android.tu.util.ViewUtils;

public class AskAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts empty, so the list shows no rows until refreshDatas is called.
     */
    private List<Bounty> datas = new ArrayList<>();

    public AskAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AskViewHolder(mInflater.inflate(R.layout.item_ask_me, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AskViewHolder viewHolder = (AskViewHolder) holder;
        Bounty itemData = datas.get(position);
        Glide
                .with(context)
                .load(itemData.getAuthor().getAvatar())
                .centerCrop()
                .into(viewHolder.imgAskUserhead);
        viewHolder.tvAskUserName.setText(itemData.getAuthor().getNickName());
        viewHolder.tvAskDate.setText(itemData.getDateCreatedDescription());
        // The stored amount is divided by 100 before it is shown after the currency sign.
        viewHolder.tvBountyAmount.setText("￥ " + itemData.getBountyAmount() / 100);
        // Null or empty content shows as an empty string.
        viewHolder.tvAskContent.setText(TextUtils.isEmpty(itemData.getContent()) ? "" : itemData.getContent());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class AskViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_ask_userhead)
        CircleImageView imgAskUserhead;
        @Bind(R.id.tv_ask_user_name)
        public TextView tvAskUserName;
        @Bind(R.id.tv_ask_date)
        public TextView tvAskDate;
        @Bind(R.id.tv_bounty_amount)
        public TextView tvBountyAmount;
        @Bind(R.id.tv_ask_content)
        public TextView tvAskContent;
        @Bind(R.id.btn_reply_question)
        public Button btnReplyQuestion;

        public AskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnReplyQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.DialogCreator creator = new ViewUtils.DialogCreator(context);
                    // getLayoutPosition is read at click time, so a recycled holder answers the
                    // question it currently shows, not the one it was created for.
                    Bounty itemData = datas.get(getLayoutPosition());
                    creator.showReplyQuestion(
                            itemData.getAuthor().getID(), itemData.getID(),
                            itemData.getAuthor().getAvatar(), itemData.getAuthor().getNickName());
                }
            });
        }
    }

    public void refreshDatas(List<Bounty> datas) {
        // Copies the elements into the adapter's own list instead of keeping the caller's, so
        // later changes to the caller's list don't reach the adapter until the next refresh.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
