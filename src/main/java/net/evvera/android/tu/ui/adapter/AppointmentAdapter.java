/*
 * Shows reservations as RecyclerView rows: each row inflates the appointment layout, and
 * onBindViewHolder fills the avatar, poster name, creation date and booking details from the
 * ReserveClass at that position. The list, context and click listener come from BaseAdapter; this
 * class itself never invokes the listener.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.util.DateUtils;

public class AppointmentAdapter extends BaseAdapter<ReserveClass, AppointmentAdapter.AppointmentViewHolder> {
    public AppointmentAdapter(Context context, ItemClickListener<ReserveClass> itemClickListener){
        this.context = context;
        this.itemClickListener=itemClickListener;
    }
    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent
        // while the parent's layout params still apply.
        return new AppointmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_appointment, parent, false));
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        ReserveClass data = datas.get(position);
        // Only the avatar is guarded: with no avatar the image view keeps whatever a recycled row
        // last showed.
        if (datas.get(position).Author.avatar != null)
            Glide
                    .with(context)
                    .load(data.Author.avatar.getFileUrl(context))
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)    //缓存变换后的图像
                    .into(holder.imgBookerAvatar);
        // The parent name fills both the header and the detail section.
        holder.tvBookerName.setText(data.ParentName);
        holder.tvBookPostDate.setText(DateUtils.fuckBmobDate(data.getCreatedAt()));
        holder.tvParentName2.setText(data.ParentName);
        holder.tvBabyName2.setText(data.BabyName);
        holder.tvPhoneNumber2.setText(data.PhoneNumber);
        holder.tvBookAddress2.setText(data.TeachPlace.Address);
        holder.tvBookDate2.setText(data.DatePeriod);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }




    /**
     * Fields are assigned by the matching ViewBinder when the constructor calls ButterKnife.bind.
     */
    class AppointmentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_booker_avatar)
        CircleImageView imgBookerAvatar;
        @Bind(R.id.tv_booker_name)
        TextView tvBookerName;
        @Bind(R.id.tv_book_post_date)
        TextView tvBookPostDate;
        @Bind(R.id.tv_parent_name2)
        TextView tvParentName2;
        @Bind(R.id.tv_baby_name2)
        TextView tvBabyName2;
        @Bind(R.id.tv_phone_number2)
        TextView tvPhoneNumber2;
        @Bind(R.id.tv_book_address2)
        TextView tvBookAddress2;
        @Bind(R.id.tv_book_date2)
        TextView tvBookDate2;

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
