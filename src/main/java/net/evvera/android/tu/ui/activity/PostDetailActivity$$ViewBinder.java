/*
 * Attaches each view field of a PostDetailActivity to the view with the matching resource id, and
 * later detaches them. bind looks up every id in the given source through the ButterKnife finder
 * and casts the result to the field's declared type. unbind sets the same fields back to null so
 * the activity no longer holds the view tree. bind has to run before the activity uses any of
 * these fields, because its listeners and view setters dereference them without null checks.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.AutoSpacingLayout;
import net.evvera.android.tu.widget.GetBackEmojiEditText;
import net.evvera.android.tu.widget.InterceptMoveScrollView;
import net.evvera.android.tu.widget.RedPointImageView;

/**
 * The type parameter accepts PostDetailActivity or any subclass, so one binder serves both. The
 * fields it writes are package-private in the activity, which works because the binder lives in
 * the same package.
 */
public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view by id, and castView converts it
   * to the field's type. The quoted description names the field in the message ButterKnife reports
   * when a required view is absent or has the wrong type. So a layout that lacks any of these ids
   * makes bind fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'scrollContainer'");
    target.scrollContainer = finder.castView(view, R.id.scroll_container, "field 'scrollContainer'");
    view = finder.findRequiredView(source, R.id.scrollParentLayout, "field 'scrollParentLayout'");
    target.scrollParentLayout = finder.castView(view, R.id.scrollParentLayout, "field 'scrollParentLayout'");
    view = finder.findRequiredView(source, R.id.img_post_userhead, "field 'imgPostUserhead'");
    target.imgPostUserhead = finder.castView(view, R.id.img_post_userhead, "field 'imgPostUserhead'");
    view = finder.findRequiredView(source, R.id.tv_post_username, "field 'tvPostUsername'");
    target.tvPostUsername = finder.castView(view, R.id.tv_post_username, "field 'tvPostUsername'");
    view = finder.findRequiredView(source, R.id.tv_post_date, "field 'tvPostDate'");
    target.tvPostDate = finder.castView(view, R.id.tv_post_date, "field 'tvPostDate'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
    target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
    view = finder.findRequiredView(source, R.id.tv_post_description, "field 'tvPostDescription'");
    target.tvPostDescription = finder.castView(view, R.id.tv_post_description, "field 'tvPostDescription'");
    view = finder.findRequiredView(source, R.id.recyclerview_post_photo, "field 'recyclerviewPostPhoto'");
    target.recyclerviewPostPhoto = finder.castView(view, R.id.recyclerview_post_photo, "field 'recyclerviewPostPhoto'");
    view = finder.findRequiredView(source, R.id.recyclerview_lovers, "field 'recyclerViewLovers'");
    target.recyclerViewLovers = finder.castView(view, R.id.recyclerview_lovers, "field 'recyclerViewLovers'");
    view = finder.findRequiredView(source, R.id.recyclerview_post_comment, "field 'recyclerviewPostComment'");
    target.recyclerviewPostComment = finder.castView(view, R.id.recyclerview_post_comment, "field 'recyclerviewPostComment'");
    view = finder.findRequiredView(source, R.id.tv_num_of_lover, "field 'tvNumOfLover'");
    target.tvNumOfLover = finder.castView(view, R.id.tv_num_of_lover, "field 'tvNumOfLover'");
    view = finder.findRequiredView(source, R.id.tv_num_of_comment, "field 'tvNumOfComment'");
    target.tvNumOfComment = finder.castView(view, R.id.tv_num_of_comment, "field 'tvNumOfComment'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.edit_input_comment, "field 'editInputComment'");
    target.editInputComment = finder.castView(view, R.id.edit_input_comment, "field 'editInputComment'");
    view = finder.findRequiredView(source, R.id.redpoint_comment, "field 'redpointComment'");
    target.redpointComment = finder.castView(view, R.id.redpoint_comment, "field 'redpointComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    // The id btn_send_comment feeds the field btnPostComment. When renaming either one, the id,
    // the field and the description string must stay in step.
    view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnPostComment'");
    target.btnPostComment = finder.castView(view, R.id.btn_send_comment, "field 'btnPostComment'");
    // rl_1 and the five btn_score_N views below make up the rating row. Each score view is
    // declared as a RelativeLayout in the activity, so castView must find that type.
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.btn_score_1, "field 'btnScore1'");
    target.btnScore1 = finder.castView(view, R.id.btn_score_1, "field 'btnScore1'");
    view = finder.findRequiredView(source, R.id.btn_score_2, "field 'btnScore2'");
    target.btnScore2 = finder.castView(view, R.id.btn_score_2, "field 'btnScore2'");
    view = finder.findRequiredView(source, R.id.btn_score_3, "field 'btnScore3'");
    target.btnScore3 = finder.castView(view, R.id.btn_score_3, "field 'btnScore3'");
    view = finder.findRequiredView(source, R.id.btn_score_4, "field 'btnScore4'");
    target.btnScore4 = finder.castView(view, R.id.btn_score_4, "field 'btnScore4'");
    view = finder.findRequiredView(source, R.id.btn_score_5, "field 'btnScore5'");
    target.btnScore5 = finder.castView(view, R.id.btn_score_5, "field 'btnScore5'");
    view = finder.findRequiredView(source, R.id.tv_current_rank2, "field 'tvCurrentRank2'");
    target.tvCurrentRank2 = finder.castView(view, R.id.tv_current_rank2, "field 'tvCurrentRank2'");
    view = finder.findRequiredView(source, R.id.ll_rank_desc, "field 'llRankDesc'");
    target.llRankDesc = finder.castView(view, R.id.ll_rank_desc, "field 'llRankDesc'");
    // rankLayout is the last lookup. The activity shows or hides it as a whole through
    // showOrNotShowRankLayout.
    view = finder.findRequiredView(source, R.id.rank_layout, "field 'rankLayout'");
    target.rankLayout = finder.castView(view, R.id.rank_layout, "field 'rankLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. Listeners attached to the views
   * are left as they are; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.scrollContainer = null;
    target.scrollParentLayout = null;
    target.imgPostUserhead = null;
    target.tvPostUsername = null;
    target.tvPostDate = null;
    target.btnFollow = null;
    target.tvPostDescription = null;
    target.recyclerviewPostPhoto = null;
    target.recyclerViewLovers = null;
    target.recyclerviewPostComment = null;
    target.tvNumOfLover = null;
    target.tvNumOfComment = null;
    target.imgLike = null;
    target.editInputComment = null;
    target.redpointComment = null;
    target.rlComment = null;
    target.rlShare = null;
    target.btnPostComment = null;
    target.rl1 = null;
    target.btnScore1 = null;
    target.btnScore2 = null;
    target.btnScore3 = null;
    target.btnScore4 = null;
    target.btnScore5 = null;
    target.tvCurrentRank2 = null;
    target.llRankDesc = null;
    target.rankLayout = null;
  }
}
