/*
 * Lists points of interest from the AMap search service, one row per PoiItem showing its title and
 * snippet, and lets the user pick one. addDatas appends results and redraws the list. Tapping a
 * row sends the chosen POI back as the result of the hosting Activity and closes it, so the
 * context passed in must be that Activity.
 */
package net.evvera.android.tu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;

public class SelectLocationAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<PoiItem> poiItemList;
    public SelectLocationAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        poiItemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(mInflater.inflate(R.layout.item_select_location,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Viewholder)holder).locationName.setText(poiItemList.get(position).getTitle());
        ((Viewholder)holder).locationAddress.setText(poiItemList.get(position).getSnippet());
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
    }

    /**
     * Appends to the existing rows; nothing in this adapter clears poiItemList, so a new search
     * shows after the old results.
     */
    public void addDatas(List<PoiItem> list){
        poiItemList.addAll(list);
        notifyDataSetChanged();
    }

    private class Viewholder extends RecyclerView.ViewHolder{
        TextView locationName,locationAddress;

        public Viewholder(View itemView) {
            super(itemView);

            locationName = (TextView) itemView.findViewById(R.id.tv_location_name);
            locationAddress = (TextView) itemView.findViewById(R.id.tv_location_address);

            // getLayoutPosition is read at click time so the row maps to the item it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result carries the row's title, its area name under selectedAddress, its
                    // POI id under poi and the PoiItem itself under latLonPoint, returned with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("selectedTitle",
                            poiItemList.get(getLayoutPosition()).getTitle());
                    intent.putExtra("selectedAddress",
                            poiItemList.get(getLayoutPosition()).getAdName());
                    intent.putExtra("poi",
                            poiItemList.get(getLayoutPosition()).getPoiId());
                    intent.putExtra("latLonPoint"
                            ,poiItemList.get(getLayoutPosition()));
                    ((Activity)context).setResult(Activity.RESULT_OK,intent);
                    ((Activity)context).finish();

                }
            });
        }
    }
}
