package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Agency;

/**
 * One card per agency with name, cover, rating and age range.
 */
public class OrgOrPersonAdapter extends BaseAdapter<Agency, BaseAdapter.BaseViewHolder> {

    public OrgOrPersonAdapter(Context context, ItemClickListener<Agency> clickListener) {
        this.context = context;
        this.itemClickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return BaseViewHolder.getViewHolder(context, parent, R.layout.item_org_or_per2);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Agency agency = datas.get(position);
        // Name and cover image are cleared when absent, and the rating is always set from Score.
        if (agency.Name != null) {
            holder.setText(R.id.tv_course_name, agency.Name);
        } else {
            holder.setText(R.id.tv_course_name, "");
        }
        if (agency.CoverImage != null) {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_course_icon, agency.CoverImage.getFileUrl(context));
        } else {
            holder.setImageByGlideCenterCropSkipMemoryCache(R.id.img_course_icon, "");
        }

        // rating_organization in item_org_or_per2 must be a RatingBar for this cast.
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating_organization);
        ratingBar.setRating(agency.Score);

        // Set on every bind, empty when the agency has none, so a reused row keeps no other range.
        holder.setText(R.id.tv_organization_age_range, agency.AgeRange);

    }
}
