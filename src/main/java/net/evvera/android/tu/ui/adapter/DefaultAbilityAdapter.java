/*
 * Lists Ability names, one item_default_ability row per entry in a list that addDatas replaces
 * wholesale. Each row's click handler is attached once when its holder is created. A tap opens
 * OpenUpAbilityActivity with the tapped Ability as a Parcelable extra.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.ui.activity.OpenUpAbilityActivity;

public class DefaultAbilityAdapter extends RecyclerView.Adapter {
    private List<Ability> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public DefaultAbilityAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultAbilityViewHolder(mInflater.inflate(R.layout.item_default_ability, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DefaultAbilityViewHolder viewHolder = (DefaultAbilityViewHolder) holder;
        // Binding only sets the name, because the click handler already lives on the holder.
        viewHolder.tvDefaultAbilityName.setText(datas.get(position).Name);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class DefaultAbilityViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDefaultAbilityName;

        public DefaultAbilityViewHolder(View itemView) {
            super(itemView);

            tvDefaultAbilityName = (TextView) itemView.findViewById(R.id.tv_default_ability_name);

            //跳转到能力
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time with getLayoutPosition, so a recycled
                    // holder opens the item it currently shows.
                    Intent intent = new Intent(mContext, OpenUpAbilityActivity.class);
                    // The cast needs Ability to implement Parcelable, and the extra travels under
                    // the "OpenUpAbilityActivityability" key.
                    intent.putExtra("OpenUpAbilityActivityability", (Parcelable) datas.get(getLayoutPosition()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public void addDatas(List<Ability> datas) {
        // Clears the old entries before adding the new ones, then refreshes every row.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
