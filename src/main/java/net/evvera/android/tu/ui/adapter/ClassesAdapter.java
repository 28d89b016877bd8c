/*
 * Lists Classes courses, by default preceded by a header row that describes an Agency. When
 * isMultiItem is true, position 0 is the header, getItemCount adds one, and course rows read datas
 * at position - 1. setAgency stores the agency and rebinds row 0, and onBindOther is an empty hook
 * that runs after each header bind. Course rows show a cover, name, total price and description,
 * and pass taps to the item listener with the index into datas.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Classes;

public class ClassesAdapter extends BaseAdapter<Classes, BaseAdapter.BaseViewHolder> {

    /**
     * When false there is no header row, and every position maps directly to datas.
     */
    private boolean isMultiItem = true;
    private Agency mAgency;

    public ClassesAdapter(Context context, ItemClickListener<Classes> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public ClassesAdapter(Context context, ItemClickListener<Classes> itemClickListener, boolean isMultiItem) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.isMultiItem = isMultiItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with the header on: position 0 gives type 0 (header), and position 3 gives type
        // 1, bound from datas.get(2).
        return position == 0 && isMultiItem ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == 0
                ? BaseViewHolder.getViewHolder(context, parent, R.layout.item_header_course_list)
                : BaseViewHolder.getViewHolder(context, parent, R.layout.item_course);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        if (getItemViewType(position) == 0) {
            // Before setAgency is called the header is bound empty, but onBindOther still runs.
            if (mAgency != null) {
                if (mAgency.CoverImage != null) {
                    holder.setImageByGlideFitCenterSkipMemoryCache(R.id.img_organization_intro, mAgency.CoverImage.getFileUrl(context));
                }
                if (mAgency.Address != null && mAgency.Address.Address != null) {
                    holder.setText(R.id.tv_address2, mAgency.Address.Address);
                }
                if (mAgency.Telephone != null) {
                    holder.setText(R.id.tv_tel2, mAgency.Telephone);
                }
                if (mAgency.Introduction != null) {
                    // Introduction and Content hold <br/> markers, which a TextView would print
                    // literally, so they are turned into newlines.
                    holder.setText(R.id.tv_organization_desc2, mAgency.Introduction.replace("<br/>", "\n"));
                }
            }
            onBindOther(holder);
        } else {
            final Classes data = datas.get(isMultiItem ? position - 1 : position);
            if (data.CoverImgUrl != null) {
                holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_course_icon, data.CoverImgUrl);
            }
            if (data.Name != null) {
                holder.setText(R.id.tv_course_name, data.Name);
            }
            final int lesson = data.Lesson;
            // The total price is lesson count times per-lesson price: 10 lessons at 80 give
            // "800元/10课时".
            final int price = data.Lesson * data.PricePerLesson;
            holder.setText(R.id.tv_course_price, String.format("%s元/%s课时", price, lesson));
            if (data.Content != null) {
                holder.setText(R.id.tv_course_desc, data.Content.replace("<br/>", "\n"));
            }
            // With no listener, no click handler is attached to course rows.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           if (datas.size() > 0) {
                                                               itemClickListener.onClick(data, isMultiItem ? position - 1 : position);
                                                           }

                                                       }
                                                   }
                );
            }
        }
    }

    @Override
    public int getItemCount() {
        return isMultiItem ? datas.size() + 1 : datas.size();
    }

    protected void onBindOther(BaseViewHolder holder) {

    }

    public void setAgency(Agency agency) {
        mAgency = agency;
        // Only row 0 is rebound; it shows the header only when isMultiItem is true.
        notifyItemChanged(0);
    }
}
