/*
 * ButterKnife's binder for ArticlesActivity. bind looks up each view by id in the source and
 * assigns it to the matching package-visible field of the target, and unbind sets the same fields
 * back to null. findRequiredView fails with an error naming the field when an id is missing from
 * the layout, and castView fails the same way when the view is not of the field's type.
 */
package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar, the article header, content container, counts, comment list and comment box
 * of ArticlesActivity to their views in activity_articles.
 */
public class ArticlesActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.ArticlesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so the layout must contain all twelve ids; the quoted field names
   * appear in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same two steps repeat for each field: find the view by id, then cast it to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
    view = finder.findRequiredView(source, R.id.img_author_head, "field 'imgAuthorHead'");
    target.imgAuthorHead = finder.castView(view, R.id.img_author_head, "field 'imgAuthorHead'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_post_date, "field 'tvPostDate'");
    target.tvPostDate = finder.castView(view, R.id.tv_post_date, "field 'tvPostDate'");
    view = finder.findRequiredView(source, R.id.tv_article_views, "field 'tvArticleViews'");
    target.tvArticleViews = finder.castView(view, R.id.tv_article_views, "field 'tvArticleViews'");
    view = finder.findRequiredView(source, R.id.tv_article_likes, "field 'tvArticleLikes'");
    target.tvArticleLikes = finder.castView(view, R.id.tv_article_likes, "field 'tvArticleLikes'");
    view = finder.findRequiredView(source, R.id.ll_article_content_container, "field 'llArticleContentContainer'");
    target.llArticleContentContainer = finder.castView(view, R.id.ll_article_content_container, "field 'llArticleContentContainer'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.recyclerview_comments, "field 'recyclerviewComments'");
    target.recyclerviewComments = finder.castView(view, R.id.recyclerview_comments, "field 'recyclerviewComments'");
    view = finder.findRequiredView(source, R.id.edit_input_comment, "field 'editInputComment'");
    target.editInputComment = finder.castView(view, R.id.edit_input_comment, "field 'editInputComment'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'");
    target.btnSendComment = finder.castView(view, R.id.btn_send_comment, "field 'btnSendComment'");
  }

  /**
   * Clears each field so the activity no longer holds its views after unbinding; the fields must
   * not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvArticleTitle = null;
    target.imgAuthorHead = null;
    target.tvAuthorName = null;
    target.tvPostDate = null;
    target.tvArticleViews = null;
    target.tvArticleLikes = null;
    target.llArticleContentContainer = null;
    target.tvCommentCount = null;
    target.recyclerviewComments = null;
    target.editInputComment = null;
    target.btnSendComment = null;
  }
}
