package net.evvera.android.tu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.evvera.android.tu.R;

/**
 * Binds the toolbar, cover, title, rich text content and insert-photo button of
 * WriteCircleArticleActivity to their views in activity_write_circle_article.
 */
public class WriteCircleArticleActivity$$ViewBinder<T extends net.evvera.android.tu.ui.activity.WriteCircleArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_article_cover, "field 'imgArticleCover'");
    target.imgArticleCover = finder.castView(view, R.id.img_article_cover, "field 'imgArticleCover'");
    view = finder.findRequiredView(source, R.id.edit_article_title, "field 'editArticleTitle'");
    target.editArticleTitle = finder.castView(view, R.id.edit_article_title, "field 'editArticleTitle'");
    view = finder.findRequiredView(source, R.id.edit_article_content, "field 'editArticleContent'");
    target.editArticleContent = finder.castView(view, R.id.edit_article_content, "field 'editArticleContent'");
    view = finder.findRequiredView(source, R.id.btn_insert_photo, "field 'btnInsertPhoto'");
    target.btnInsertPhoto = finder.castView(view, R.id.btn_insert_photo, "field 'btnInsertPhoto'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgArticleCover = null;
    target.editArticleTitle = null;
    target.editArticleContent = null;
    target.btnInsertPhoto = null;
  }
}
