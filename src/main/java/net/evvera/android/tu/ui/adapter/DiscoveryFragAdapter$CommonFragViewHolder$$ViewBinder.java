/*
 * Looks up each of the ten views that the hot tag/topic row layout must contain, casts each to its
 * field's type, and stores it in the matching CommonFragViewHolder field; unbind sets the same ten
 * fields back to null. The holder's constructor reaches bind through ButterKnife.bind(this,
 * itemView), so these fields are set before that constructor copies the six cover views into
 * coverImgList.
 */
package net.evvera.android.tu.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import net.evvera.android.tu.R;

public class DiscoveryFragAdapter$CommonFragViewHolder$$ViewBinder<T extends DiscoveryFragAdapter.CommonFragViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, with the quoted field
    // description in its message, when the id is not found in source, so a layout lacking any of
    // these ten ids cannot produce a holder.
    View view;
    view = finder.findRequiredView(source, R.id.tv_section_title, "field 'tvSectionTitle'");
    target.tvSectionTitle = finder.castView(view, R.id.tv_section_title, "field 'tvSectionTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag_or_topic_title, "field 'tvTagOrTopicTitle'");
    target.tvTagOrTopicTitle = finder.castView(view, R.id.tv_tag_or_topic_title, "field 'tvTagOrTopicTitle'");
    view = finder.findRequiredView(source, R.id.tv_num_of_user, "field 'tvNumOfUser'");
    target.tvNumOfUser = finder.castView(view, R.id.tv_num_of_user, "field 'tvNumOfUser'");
    view = finder.findRequiredView(source, R.id.btn_go_tag_or_topic_list, "field 'btnGoTagOrTopicList'");
    target.btnGoTagOrTopicList = finder.castView(view, R.id.btn_go_tag_or_topic_list, "field 'btnGoTagOrTopicList'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover1, "field 'imgHotTagTopicCover1'");
    target.imgHotTagTopicCover1 = finder.castView(view, R.id.img_hot_tag_topic_cover1, "field 'imgHotTagTopicCover1'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover2, "field 'imgHotTagTopicCover2'");
    target.imgHotTagTopicCover2 = finder.castView(view, R.id.img_hot_tag_topic_cover2, "field 'imgHotTagTopicCover2'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover3, "field 'imgHotTagTopicCover3'");
    target.imgHotTagTopicCover3 = finder.castView(view, R.id.img_hot_tag_topic_cover3, "field 'imgHotTagTopicCover3'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover4, "field 'imgHotTagTopicCover4'");
    target.imgHotTagTopicCover4 = finder.castView(view, R.id.img_hot_tag_topic_cover4, "field 'imgHotTagTopicCover4'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover5, "field 'imgHotTagTopicCover5'");
    target.imgHotTagTopicCover5 = finder.castView(view, R.id.img_hot_tag_topic_cover5, "field 'imgHotTagTopicCover5'");
    view = finder.findRequiredView(source, R.id.img_hot_tag_topic_cover6, "field 'imgHotTagTopicCover6'");
    target.imgHotTagTopicCover6 = finder.castView(view, R.id.img_hot_tag_topic_cover6, "field 'imgHotTagTopicCover6'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the holder's references to its views. The
   * holder's coverImgList is not touched here and still holds the six cover views.
   */
  @Override
  public void unbind(T target) {
    target.tvSectionTitle = null;
    target.tvTagOrTopicTitle = null;
    target.tvNumOfUser = null;
    target.btnGoTagOrTopicList = null;
    target.imgHotTagTopicCover1 = null;
    target.imgHotTagTopicCover2 = null;
    target.imgHotTagTopicCover3 = null;
    target.imgHotTagTopicCover4 = null;
    target.imgHotTagTopicCover5 = null;
    target.imgHotTagTopicCover6 = null;
  }
}
