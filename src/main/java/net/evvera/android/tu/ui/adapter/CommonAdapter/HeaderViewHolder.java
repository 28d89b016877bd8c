/*
 * A plain RecyclerView row holder that only wraps the item view it is given.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
  public HeaderViewHolder(View itemView) {
    super(itemView);
  }
}
