/*
 * Shows Classes courses in item_course rows and looks up each course's cover image from Bmob as
 * the row is bound. onBindViewHolder fills the name, total price and description, tags the row
 * with its course, and starts a query for MediaFile objects related to it. The callback loads the
 * first file or the app logo only if the row still carries that course's tag. Tapping a row starts
 * CourseDetailActivity with the course's object id; addDatas replaces the whole list.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.ui.activity.CourseDetailActivity;
import net.evvera.android.tu.util.ToastUtils;

public class CourseAdapter extends RecyclerView.Adapter {

    private List<Classes> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public CourseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final Classes classes = datas.get(position);
        // The tag records which course this holder currently shows, so the query callback can
        // detect that a recycled holder has moved on.
        viewHolder.itemView.setTag(classes);

        viewHolder.tvCourseName.setText(classes.Name);
        viewHolder.tvCoursePrice.setText(String.format("%s元/%s课时", classes.Lesson * classes.PricePerLesson, classes.Lesson));
        viewHolder.tvCourseDesc.setText(classes.Content);


        // Each bind runs a fresh query for the media files linked through the course's "Stuff"
        // relation, so a row bound again queries again.
        BmobQuery<MediaFile> mediaFileBmobQuery = new BmobQuery<>();
        mediaFileBmobQuery.addWhereRelatedTo("Stuff", new BmobPointer(classes));
        mediaFileBmobQuery.findObjects(mContext, new FindListener<MediaFile>() {
            @Override
            public void onSuccess(List<MediaFile> list) {
                // If the holder was rebound to another course before this result arrived, the
                // result is dropped rather than shown on the wrong row.
                if (viewHolder.itemView.getTag() != classes) {
                    return;
                }
                // Only the first related file is used as the cover; with no files, the app logo is
                // shown instead.
                if (list.size() > 0) {
                    Glide.with(mContext)
                            .load(list.get(0).Media.getFileUrl(mContext))
                            .placeholder(R.color.colorLightGrey)
                            .centerCrop()
                            .into(viewHolder.imgCourseIcon);

                } else {
                    Glide.with(mContext).load(R.mipmap.ic_tu_logo)
                            .placeholder(R.color.colorLightGrey)
                            .centerCrop()
                            .into(viewHolder.imgCourseIcon);
                }
            }

            @Override
            public void onError(int i, String s) {
                // On failure the server message is shown as a toast, and the image view is left as
                // it was.
                ToastUtils.showShort(s);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The detail screen receives the course under the "courseId" key.
                intent.putExtra("courseId", classes.getObjectId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the current list rather than appending, then refreshes every row.
     */
    public void addDatas(List<Classes> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_course_icon)
        RoundedImageView imgCourseIcon;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_course_price)
        TextView tvCoursePrice;
        @Bind(R.id.tv_course_desc)
        TextView tvCourseDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
