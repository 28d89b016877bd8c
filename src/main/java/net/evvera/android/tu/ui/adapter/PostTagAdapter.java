/*
 * Shows a list of tags, each prefixed with "# ", and removes a tag when its row is clicked.
 * addData keeps the given list itself rather than a copy, so removals also change the caller's
 * list. Each change refreshes the whole list.
 */
package net.evvera.android.tu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.evvera.android.tu.R;

public class PostTagAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<String> tags;


    public PostTagAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostTagAdapterViewHolder(mLayoutInflater.inflate(
                R.layout.item_post_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PostTagAdapterViewHolder) holder).tag.setText(setTagText(position));
    }

    @NonNull
    private String setTagText(int position) {
        // Example: a tag sports is shown as "# sports".
        return "# " + tags.get(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void addData(List<String> data) {
        // addData must be called before the list is laid out, since getItemCount and
        // onBindViewHolder read tags directly.
        tags = data;
        notifyDataSetChanged();
    }

    private void removeDataItem(int position) {
        tags.remove(position);
        notifyDataSetChanged();
    }

    private class PostTagAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tag;

        public PostTagAdapterViewHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.tv_tag_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's current position, then notifyDataSetChanged rebinds
                    // every row so later tags shift up.
                    removeDataItem(getLayoutPosition());
                }
            });
        }
    }

}
