/*
 * Looks up the fourteen views this profile header uses by resource id, casts each to its declared
 * widget type and stores it in the matching MyCenterFragment field. unbind sets the same fourteen
 * fields back to null.
 */
package net.evvera.android.tu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;

public class MyCenterFragment$$ViewBinder<T extends MyCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first asks the finder for a view that must exist and then casts it. Either step
    // fails with the quoted field description if the layout lacks the id or holds another widget
    // type. The avatar is cast to CircleImageView, so the layout must use that class at this id.
    view = finder.findRequiredView(source, R.id.img_my_blur_bg, "field 'imgMyBlurBg'");
    target.imgMyBlurBg = (ImageView) finder.castView(view, R.id.img_my_blur_bg, "field 'imgMyBlurBg'");
    view = finder.findRequiredView(source, R.id.img_my_avatar, "field 'imgMyAvatar'");
    target.imgMyAvatar = (CircleImageView) finder.castView(view, R.id.img_my_avatar, "field 'imgMyAvatar'");
    // The nickname and the two count labels are plain TextViews. MyCenterFragment writes their
    // text from its presenter callbacks.
    view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvMyNickname'");
    target.tvMyNickname = (TextView) finder.castView(view, R.id.tv_my_nickname, "field 'tvMyNickname'");
    view = finder.findRequiredView(source, R.id.tv_following, "field 'tvFollowing'");
    target.tvFollowing = (TextView) finder.castView(view, R.id.tv_following, "field 'tvFollowing'");
    view = finder.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers'");
    target.tvFollowers = (TextView) finder.castView(view, R.id.tv_followers, "field 'tvFollowers'");
    // The six tappable rows are bound as RelativeLayout containers rather than buttons.
    // MyCenterFragment attaches a click listener to each one in setListener.
    view = finder.findRequiredView(source, R.id.btn_edit_my_info, "field 'btnEditMyInfo'");
    target.btnEditMyInfo = (RelativeLayout) finder.castView(view, R.id.btn_edit_my_info, "field 'btnEditMyInfo'");
    view = finder.findRequiredView(source, R.id.btn_my_photos, "field 'btnMyPhotos'");
    target.btnMyPhotos = (RelativeLayout) finder.castView(view, R.id.btn_my_photos, "field 'btnMyPhotos'");
    view = finder.findRequiredView(source, R.id.btn_my_posts, "field 'btnMyPosts'");
    target.btnMyPosts = (RelativeLayout) finder.castView(view, R.id.btn_my_posts, "field 'btnMyPosts'");
    view = finder.findRequiredView(source, R.id.btn_my_favorites, "field 'btnMyFavorites'");
    target.btnMyFavorites = (RelativeLayout) finder.castView(view, R.id.btn_my_favorites, "field 'btnMyFavorites'");
    view = finder.findRequiredView(source, R.id.btn_my_activities, "field 'btnMyActivities'");
    target.btnMyActivities = (RelativeLayout) finder.castView(view, R.id.btn_my_activities, "field 'btnMyActivities'");
    view = finder.findRequiredView(source, R.id.btn_my_settings, "field 'btnMySettings'");
    target.btnMySettings = (RelativeLayout) finder.castView(view, R.id.btn_my_settings, "field 'btnMySettings'");
    // The notification control is an ImageView, and the following and follower areas are
    // LinearLayouts. All three also receive click listeners in MyCenterFragment.
    view = finder.findRequiredView(source, R.id.btn_go_notification, "field 'btnGoNotification'");
    target.btnGoNotification = (ImageView) finder.castView(view, R.id.btn_go_notification, "field 'btnGoNotification'");
    view = finder.findRequiredView(source, R.id.btn_followings, "field 'btnFollowings'");
    target.btnFollowings = (LinearLayout) finder.castView(view, R.id.btn_followings, "field 'btnFollowings'");
    view = finder.findRequiredView(source, R.id.btn_followers, "field 'btnFollowers'");
    target.btnFollowers = (LinearLayout) finder.castView(view, R.id.btn_followers, "field 'btnFollowers'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the views. The old view hierarchy
    // then stays reachable only if something else still holds it.
    target.imgMyBlurBg = null;
    target.imgMyAvatar = null;
    target.tvMyNickname = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.btnEditMyInfo = null;
    target.btnMyPhotos = null;
    target.btnMyPosts = null;
    target.btnMyFavorites = null;
    target.btnMyActivities = null;
    target.btnMySettings = null;
    target.btnGoNotification = null;
    target.btnFollowings = null;
    target.btnFollowers = null;
  }
}
