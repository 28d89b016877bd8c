/*
 * Lists date invitations in one of two modes chosen at construction. Mode 0 shows
 * AppointmentRequest entries; any other mode shows Appointment entries through each one's Request.
 * Every row gets the requester's avatar, an HTML sentence worded from the current user's side, a
 * state label and the appointment time. The mode also decides which list getItemCount reads, how
 * state numbers are named, and which extra and request code a tap sends to DateDetailActivity. The
 * context must be an Activity, because a tap starts the detail screen for a result.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.data.UserDao;
import net.evvera.android.tu.data.impl.UserDaoImpl;
import net.evvera.android.tu.model.Appointment;
import net.evvera.android.tu.model.AppointmentRequest;
import net.evvera.android.tu.ui.activity.DateDetailActivity;
import net.evvera.android.tu.util.DateUtils;

public class MyDateFragAdapter extends RecyclerView.Adapter {

    /**
     * Rows for mode 0, replaced by addAppointmentRequestDatas.
     */
    private List<AppointmentRequest> appointmentRequestdatas = new ArrayList<>();
    /**
     * Rows for every other mode, replaced by addAppointmentDatas.
     */
    private List<Appointment> appointmentDatas = new ArrayList<>();
    /**
     * Gives the signed-in user's info, which is compared with the requester to choose the sentence
     * wording.
     */
    private UserDao mUserDao = UserDaoImpl.getInstance();
    /**
     * 0 selects the request list and any other value the appointment list; it is set once, in the
     * constructor.
     */
    private int mAdapterType;
    private Context mContext;
    private LayoutInflater mInflater;

    public MyDateFragAdapter(Context context, int adapterType) {
        this.mAdapterType = adapterType;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyDateFragViewHolder(mInflater.inflate(R.layout.item_my_date, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyDateFragViewHolder viewHolder = (MyDateFragViewHolder) holder;

        final AppointmentRequest appointment;

        // Both modes end up with an AppointmentRequest, so the text building below is shared.
        if (mAdapterType == 0) {
            appointment = appointmentRequestdatas.get(position);
        } else {
            appointment = appointmentDatas.get(position).Request;
        }

        // A null Request in an appointment skips the whole binding, the click listener included.
        if (appointment != null) {

            Glide.with(mContext).load(appointment.RequestUser.getAvatar()).into(viewHolder.imgUserHead);

            String place = "";

            // Place name and address are joined with no separator. With no Place, the sentence
            // goes straight from 去 to 。.
            if (appointment.Place != null)
                place = appointment.Place.getName() + appointment.Place.getAddress();

            // If the current user sent the invitation, the sentence names the target user and
            // picks 他 or 她 by isMale. Otherwise it names the requester and addresses the reader as
            // 你.
            if (appointment.RequestUser.getId() == mUserDao.getUserInfo().getId()) {
                // The font tags color the name pink and the rest dark grey; Html.fromHtml turns
                // them into styled text.
                String content = "<font color=\'#272b2e\'>" +
                        "你欣赏" + "</font>" +
                        "<font color=\'#ff4181\'>" + " " +
                        appointment.TargetUser.getNickName() +
                        " " + "</font>" +
                        "<font color=\'#272b2e\'>" +
                        "的" +
                        appointment.Capability.Name +
                        "能力," +
                        "邀请" +
                        (appointment.TargetUser.isMale() ? "他" : "她") +
                        "于" +
                        DateUtils.getyyMMddhhMMssTime1(appointment.RequestTime) + "去" +
                        place + "。" +
                        "</font>";


                viewHolder.tvInviteContent.setText(Html.fromHtml(content));
            } else {
                String content = "<font color=\'#ff4181\'>" +
                        appointment.RequestUser.getNickName() + " " +
                        "</font>" +
                        "<font color=\'#272b2e\'>" +
                        "欣赏你的" + appointment.Capability.Name + "能力，" +
                        "邀请你" +
                        DateUtils.getyyMMddhhMMssTime1(appointment.RequestTime) + "去" +
                        place + "。" +
                        "</font>";

                viewHolder.tvInviteContent.setText(Html.fromHtml(content));
            }

            // Request states 0, 1 and 2 read as waiting, accepted and rejected.
            if (mAdapterType == 0) {
                switch (appointment.State) {
                    case 0:
                        viewHolder.tvInviteState.setText("等待接受");
                        break;
                    case 1:
                        viewHolder.tvInviteState.setText("已接受");
                        break;
                    case 2:
                        viewHolder.tvInviteState.setText("被拒绝");
                        break;
                }
            } else {
                // Appointment mode reads the Appointment's own State, not the Request's, with four
                // values: not started, in progress, done and cancelled.
                switch (appointmentDatas.get(position).State) {
                    case 0:
                        viewHolder.tvInviteState.setText("未开始");
                        break;
                    case 1:
                        viewHolder.tvInviteState.setText("进行中");
                        break;
                    case 2:
                        viewHolder.tvInviteState.setText("已完成");
                        break;
                    case 3:
                        viewHolder.tvInviteState.setText("已取消");
                        break;
                }
            }


            // The row's time shows AppointmentTime, while the sentence uses RequestTime.
            viewHolder.tvInviteTime.setText(DateUtils.getyyMMddHHmmssStr(appointment.AppointmentTime));


            // position and appointment are captured when the row is bound and used when it is
            // tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DateDetailActivity.class);
                    int requestCode;


                    // Request code 100 marks a request and 101 an appointment, so the caller's
                    // onActivityResult can tell them apart. The cast below needs mContext to be an
                    // Activity.
                    if (mAdapterType == 0) {
                        intent.putExtra("appointmentRequest", appointment);
                        requestCode = 100;
                    } else {
                        // The cast picks the Parcelable overload of putExtra.
                        intent.putExtra("appointment", (Parcelable) appointmentDatas.get(position));
                        requestCode = 101;
                    }

                    ((Activity) mContext).startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the mode, so the list the mode does not use never changes the row
        // count.
        return mAdapterType == 0 ? appointmentRequestdatas.size() : appointmentDatas.size();
    }

    /**
     * Replaces rather than adds, despite the name: the list is cleared before the new rows are
     * copied in and all rows are redrawn.
     */
    public void addAppointmentRequestDatas(List<AppointmentRequest> datas) {
        appointmentRequestdatas.clear();
        appointmentRequestdatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Same clear, copy and redraw, for the appointment list.
     */
    public void addAppointmentDatas(List<Appointment> datas) {
        appointmentDatas.clear();
        appointmentDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private class MyDateFragViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView imgUserHead;
        private TextView tvInviteContent;
        private TextView tvInviteState;
        private TextView tvInviteTime;

        /**
         * Looks up the four views once per inflated row.
         */
        public MyDateFragViewHolder(View itemView) {
            super(itemView);

            imgUserHead = (CircleImageView) itemView.findViewById(R.id.img_inviter_userhead);
            tvInviteContent = (TextView) itemView.findViewById(R.id.tv_invite_content);
            tvInviteState = (TextView) itemView.findViewById(R.id.tv_invite_state);
            tvInviteTime = (TextView) itemView.findViewById(R.id.tv_invite_time);
        }
    }

}
