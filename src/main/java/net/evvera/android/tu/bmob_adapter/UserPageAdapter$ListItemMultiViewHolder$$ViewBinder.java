/*
 * Connects the nine view fields of the holder for posts with several images, and releases them
 * again. bind finds each view by its layout id in the source and stops with an error naming the
 * quoted field when an id is missing. It then casts the view to the type that the field declares.
 * unbind nulls the same nine fields. It is reached through ButterKnife.bind(this, itemView) in the
 * holder's constructor, so the fields are ready once the holder exists.
 */
package net.evvera.android.tu.bmob_adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageAdapter$ListItemMultiViewHolder$$ViewBinder<T extends UserPageAdapter.ListItemMultiViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The first four ids and the last two are the same ones the single-image holder binds, so both
    // post layouts must define them with matching view types.
    view = finder.findRequiredView(source, R.id.img_post_userhead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_post_userhead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_author_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_post_date, "field 'postDate'");
    target.postDate = finder.castView(view, R.id.tv_post_date, "field 'postDate'");
    view = finder.findRequiredView(source, R.id.btn_delete_post, "field 'deletePost'");
    target.deletePost = finder.castView(view, R.id.btn_delete_post, "field 'deletePost'");
    // The three photo slots are bound in order, and the adapter fills them from the post's first
    // three image URLs.
    view = finder.findRequiredView(source, R.id.img_history_post_photo1, "field 'imgHistoryPostPhoto1'");
    target.imgHistoryPostPhoto1 = finder.castView(view, R.id.img_history_post_photo1, "field 'imgHistoryPostPhoto1'");
    view = finder.findRequiredView(source, R.id.img_history_post_photo2, "field 'imgHistoryPostPhoto2'");
    target.imgHistoryPostPhoto2 = finder.castView(view, R.id.img_history_post_photo2, "field 'imgHistoryPostPhoto2'");
    view = finder.findRequiredView(source, R.id.img_history_post_photo3, "field 'imgHistoryPostPhoto3'");
    target.imgHistoryPostPhoto3 = finder.castView(view, R.id.img_history_post_photo3, "field 'imgHistoryPostPhoto3'");
    view = finder.findRequiredView(source, R.id.tv_num_of_love, "field 'numOfLove'");
    target.numOfLove = finder.castView(view, R.id.tv_num_of_love, "field 'numOfLove'");
    view = finder.findRequiredView(source, R.id.tv_num_of_comment, "field 'numOfComment'");
    target.numOfComment = finder.castView(view, R.id.tv_num_of_comment, "field 'numOfComment'");
  }

  @Override public void unbind(T target) {
    target.imgUserHead = null;
    target.userName = null;
    target.postDate = null;
    target.deletePost = null;
    target.imgHistoryPostPhoto1 = null;
    target.imgHistoryPostPhoto2 = null;
    target.imgHistoryPostPhoto3 = null;
    target.numOfLove = null;
    target.numOfComment = null;
  }
}
