/*
 * Looks up each view the article detail screen uses by its layout id in the given source and
 * stores it in the matching field of the target activity, then clears those same fields on unbind.
 * bind has to run after the layout is inflated so that every id resolves. Each id is passed with a
 * description naming its field, so a failed lookup or cast reports which field it was.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binder for any activity type T that extends the detail activity; the fields it assigns are
 * package-visible on that activity, which is why direct assignment from this class in the same
 * package works.
 */
public class CircleArticleDetailActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.CircleArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every field follows the same two steps: findRequiredView fails with the given description
	 * when the id is not found in source, and castView converts the found View to the declared
	 * field type, failing if the layout holds a widget of another class.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.btn_circle_tag, "field 'btnCircleTag'");
		target.btnCircleTag = finder.castView(view, R.id.btn_circle_tag, "field 'btnCircleTag'");
		view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
		target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
		view = finder.findRequiredView(source, R.id.scrollParentLayout, "field 'scrollParentLayout'");
		target.scrollParentLayout = finder.castView(view, R.id.scrollParentLayout, "field 'scrollParentLayout'");
		view = finder.findRequiredView(source, R.id.img_circle_article_author, "field 'imgCircleArticleAuthor'");
		target.imgCircleArticleAuthor = finder.castView(view, R.id.img_circle_article_author, "field 'imgCircleArticleAuthor'");
		view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
		target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
		view = finder.findRequiredView(source, R.id.tv_baby_age, "field 'tvBabyAge'");
		target.tvBabyAge = finder.castView(view, R.id.tv_baby_age, "field 'tvBabyAge'");
		view = finder.findRequiredView(source, R.id.tv_author_location, "field 'tvAuthorLocation'");
		target.tvAuthorLocation = finder.castView(view, R.id.tv_author_location, "field 'tvAuthorLocation'");
		view = finder.findRequiredView(source, R.id.tv_post_date, "field 'tvPostDate'");
		target.tvPostDate = finder.castView(view, R.id.tv_post_date, "field 'tvPostDate'");
		view = finder.findRequiredView(source, R.id.ll_article_content_container, "field 'llArticleContentContainer'");
		target.llArticleContentContainer = finder.castView(view, R.id.ll_article_content_container, "field 'llArticleContentContainer'");
		// The like, favorite and share image buttons are bound apart from their labels tvLike,
		// tvFavorite and tvShare below, because the activity reads state tags from the buttons but
		// writes text to the labels.
		view = finder.findRequiredView(source, R.id.btn_cirlike_article_like, "field 'btnCirlikeArticleLike'");
		target.btnCirlikeArticleLike = finder.castView(view, R.id.btn_cirlike_article_like, "field 'btnCirlikeArticleLike'");
		view = finder.findRequiredView(source, R.id.btn_cirlike_article_favorite, "field 'btnCirlikeArticleFavorite'");
		target.btnCirlikeArticleFavorite = finder.castView(view, R.id.btn_cirlike_article_favorite, "field 'btnCirlikeArticleFavorite'");
		view = finder.findRequiredView(source, R.id.btn_cirlike_article_share, "field 'btnCirlikeArticleShare'");
		target.btnCirlikeArticleShare = finder.castView(view, R.id.btn_cirlike_article_share, "field 'btnCirlikeArticleShare'");
		view = finder.findRequiredView(source, R.id.recyclerview_article_like_people, "field 'recyclerviewArticleLikePeople'");
		target.recyclerviewArticleLikePeople = finder.castView(view, R.id.recyclerview_article_like_people, "field 'recyclerviewArticleLikePeople'");
		view = finder.findRequiredView(source, R.id.recyclerview_comments, "field 'recyclerviewComments'");
		target.recyclerviewComments = finder.castView(view, R.id.recyclerview_comments, "field 'recyclerviewComments'");
		view = finder.findRequiredView(source, R.id.edit_input_comment, "field 'editInputComment'");
		target.editInputComment = finder.castView(view, R.id.edit_input_comment, "field 'editInputComment'");
		view = finder.findRequiredView(source, R.id.redpoint_comment, "field 'redpointComment'");
		target.redpointComment = finder.castView(view, R.id.redpoint_comment, "field 'redpointComment'");
		view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
		target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
		view = finder.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite'");
		target.rlFavorite = finder.castView(view, R.id.rl_favorite, "field 'rlFavorite'");
		view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
		target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
		view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'");
		target.btnSendComment = finder.castView(view, R.id.btn_send_comment, "field 'btnSendComment'");
		view = finder.findRequiredView(source, R.id.edit_bar_ll, "field 'editBarLl'");
		target.editBarLl = finder.castView(view, R.id.edit_bar_ll, "field 'editBarLl'");
		view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
		target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
		view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite'");
		target.tvFavorite = finder.castView(view, R.id.tv_favorite, "field 'tvFavorite'");
		view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
		target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
		view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'");
		target.btnFollow = finder.castView(view, R.id.btn_follow, "field 'btnFollow'");
		view = finder.findRequiredView(source, R.id.tv_views, "field 'tvViews'");
		target.tvViews = finder.castView(view, R.id.tv_views, "field 'tvViews'");
		// The border view needs no cast because its field is declared as plain View; the activity
		// later reads its window position to find where the comment section starts.
		view = finder.findRequiredView(source, R.id.border_1, "field 'view'");
		target.view = view;
	}

	/**
	 * Nulls all 28 fields that bind assigned, so the activity stops holding the views; a field
	 * added to bind needs its own line here or it keeps its view after unbinding.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.btnCircleTag = null;
		target.tvArticleTitle = null;
		target.scrollParentLayout = null;
		target.imgCircleArticleAuthor = null;
		target.tvAuthorName = null;
		target.tvBabyAge = null;
		target.tvAuthorLocation = null;
		target.tvPostDate = null;
		target.llArticleContentContainer = null;
		target.btnCirlikeArticleLike = null;
		target.btnCirlikeArticleFavorite = null;
		target.btnCirlikeArticleShare = null;
		target.recyclerviewArticleLikePeople = null;
		target.recyclerviewComments = null;
		target.editInputComment = null;
		target.redpointComment = null;
		target.rlComment = null;
		target.rlFavorite = null;
		target.rlShare = null;
		target.btnSendComment = null;
		target.editBarLl = null;
		target.tvLike = null;
		target.tvFavorite = null;
		target.tvShare = null;
		target.btnFollow = null;
		target.tvViews = null;
		target.view = null;
	}
}
