/*
 * Binds ChannelViewHolder.coverImage to the R.id.img_ad2_bg view in the source, failing if that
 * view is absent, and clears the field again on unbind.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class ChannelAdapter$ChannelViewHolder$$ViewBinder<T extends net.evvera.android.tu.ui.adapter.ChannelAdapter.ChannelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ad2_bg, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.img_ad2_bg, "field 'coverImage'");
  }

  @Override public void unbind(T target) {
    target.coverImage = null;
  }
}
