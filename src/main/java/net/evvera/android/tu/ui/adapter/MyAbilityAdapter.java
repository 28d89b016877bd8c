/*
 * Lists the user's abilities with name, hourly price and daily price, and lets each ability with a
 * nonzero ID be switched on or off. Switch changes go to an OnItemSwitchChangeListener with the
 * ability ID. The owner must therefore register that listener with setOnItemSwitchChangeListener
 * before any row is toggled. addDatas appends to the rows already shown.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Ability;

/**
 * 能力Adapter
 */
public class MyAbilityAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; they grow only through addDatas.
     */
    private List<Ability> datas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemSwitchChangeListener mOnItemSwitchChangeListener;

    public MyAbilityAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_my_ability, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final Ability ability = datas.get(position);

        myViewHolder.tvAbilityName.setText(ability.Name);
        // Stored prices are divided by 100 before formatting, so a stored 12500 per hour shows as
        // "125 元/小时".
        myViewHolder.tvHourlyWage.setText(String.format("%s 元/小时", String.valueOf(ability.PricePerHour / 100L)));
        myViewHolder.tvDailyWage.setText(String.format("%s 元/天", String.valueOf(ability.PricePerDay / 100L)));

        // Removes the listener left by an earlier binding of this recycled view. Without this, the
        // setChecked calls below would report a toggle for the old or the new ability.
        myViewHolder.switchAbility.setOnCheckedChangeListener(null);
        // An ability with ID 0 gets no switch; any other ID shows the switch, checked according to
        // Enable.
        if (ability.ID != 0) {
            myViewHolder.switchAbility.setVisibility(View.VISIBLE);
            if (ability.Enable)
                myViewHolder.switchAbility.setChecked(true);
            else
                myViewHolder.switchAbility.setChecked(false);
            myViewHolder.switchAbility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // ability is captured per binding, so the reported ID belongs to the row last
                    // bound to this view. A null listener here throws as soon as the user toggles.
                    if (isChecked)
                        mOnItemSwitchChangeListener.checked(ability.ID);
                    else
                        mOnItemSwitchChangeListener.unChecked(ability.ID);
                }
            });
        } else {
            myViewHolder.switchAbility.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends without clearing, so calling it twice shows both lists; notifyDataSetChanged then
     * redraws every row.
     */
    public void addDatas(List<Ability> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 开关监听
     */
    public void setOnItemSwitchChangeListener(OnItemSwitchChangeListener onItemSwitchChangeListener) {
        this.mOnItemSwitchChangeListener = onItemSwitchChangeListener;
    }

    /**
     * Callback for switch changes, receiving the ability ID of the toggled row.
     */
    public interface OnItemSwitchChangeListener {
        void checked(long ID);

        void unChecked(long ID);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAbilityName;
        private TextView tvHourlyWage;
        private TextView tvDailyWage;
        private SwitchCompat switchAbility;

        /**
         * Looks up the four views once per inflated row, so binding does not search the layout
         * again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tvAbilityName = (TextView) itemView.findViewById(R.id.tv_ability_name);
            tvHourlyWage = (TextView) itemView.findViewById(R.id.tv_hourly_wage);
            tvDailyWage = (TextView) itemView.findViewById(R.id.tv_daily_wage);
            switchAbility = (SwitchCompat) itemView.findViewById(R.id.switch_ability);
        }
    }
}
