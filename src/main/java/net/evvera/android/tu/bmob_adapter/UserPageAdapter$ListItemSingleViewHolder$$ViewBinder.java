/*
 * Connects the seven view fields of the holder for single-image posts, and releases them again.
 * bind finds each view by layout id in the source and fails with the quoted field name if the id
 * is absent. It then casts the view to the field's type. unbind clears the same seven fields to
 * null. The holder's constructor reaches this class through ButterKnife.bind(this, itemView).
 */
package net.evvera.android.tu.bmob_adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

public class UserPageAdapter$ListItemSingleViewHolder$$ViewBinder<T extends UserPageAdapter.ListItemSingleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_post_userhead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_post_userhead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_author_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_post_date, "field 'postDate'");
    target.postDate = finder.castView(view, R.id.tv_post_date, "field 'postDate'");
    view = finder.findRequiredView(source, R.id.btn_delete_post, "field 'deletePost'");
    target.deletePost = finder.castView(view, R.id.btn_delete_post, "field 'deletePost'");
    // photoInPost is the one view here that the multi-image holder lacks, and the adapter loads
    // the post's first image URL into it.
    view = finder.findRequiredView(source, R.id.img_photo_in_post, "field 'photoInPost'");
    target.photoInPost = finder.castView(view, R.id.img_photo_in_post, "field 'photoInPost'");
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
    target.photoInPost = null;
    target.numOfLove = null;
    target.numOfComment = null;
  }
}
