/*
 * Wires the eight view fields of MyAtyDetailActivity to the views in its layout, and clears them
 * again. bind looks up each id in source, casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same eight fields back to null, so the activity no
 * longer holds the views.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import net.evvera.android.tu.R;
import net.evvera.android.tu.widget.SquareRoundImage;

public class MyAtyDetailActivity$$ViewBinder<T extends MyAtyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup, and each pair of lines binds one required
        // view. findRequiredView throws with the quoted field name if the id is absent, and
        // castView throws likewise if the view has another type. So a layout lacking, for example,
        // swipe_refresh stops the binding at that field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_aty_rule, "field 'imgAtyRule'");
        target.imgAtyRule = finder.castView(view, R.id.img_aty_rule, "field 'imgAtyRule'");
        view = finder.findRequiredView(source, R.id.img_post_cover, "field 'imgPostCover'");
        target.imgPostCover = finder.castView(view, R.id.img_post_cover, "field 'imgPostCover'");
        view = finder.findRequiredView(source, R.id.tv_photo_num_of_post, "field 'tvPhotoNumOfPost'");
        target.tvPhotoNumOfPost = finder.castView(view, R.id.tv_photo_num_of_post, "field 'tvPhotoNumOfPost'");
        view = finder.findRequiredView(source, R.id.img_post_owner_head, "field 'imgPostOwnerHead'");
        target.imgPostOwnerHead = finder.castView(view, R.id.img_post_owner_head, "field 'imgPostOwnerHead'");
        view = finder.findRequiredView(source, R.id.tv_post_owner_name, "field 'tvPostOwnerName'");
        target.tvPostOwnerName = finder.castView(view, R.id.tv_post_owner_name, "field 'tvPostOwnerName'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing mirrors bind one for one. A field added to bind without a matching line here
        // would keep its view referenced after unbinding.
        target.toolbar = null;
        target.imgAtyRule = null;
        target.imgPostCover = null;
        target.tvPhotoNumOfPost = null;
        target.imgPostOwnerHead = null;
        target.tvPostOwnerName = null;
        target.tvScore = null;
        target.swipeRefreshLayout = null;
    }
}
