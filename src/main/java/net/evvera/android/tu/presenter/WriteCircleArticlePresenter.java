/*
 * Publishes an article to a circle by chaining three asynchronous uploads, each started only from
 * the previous one's onSuccess: first the cover image, then the images among the view's rich text
 * items, then the article record itself. The article record is built from those items and the
 * returned image URLs. getCircles checks the view's cover path, title and content first; only when
 * all three are non-empty does it fetch the circles and pass their names and ids to the view as
 * two parallel lists. uploadArticle takes a circle id such as one from those lists.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.BmobUser;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.ArticleItem;
import net.evvera.android.tu.bmob_model.Circle;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BaseService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.CircleService;
import net.evvera.android.tu.bmob_service.impl.BaseServiceImpl;
import net.evvera.android.tu.bmob_service.impl.CircleServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IWriteCircleArticleView;
import net.evvera.android.tu.widget.RichTextEmojiEditText.RichTextItem;

public class WriteCircleArticlePresenter extends BasePresenter<IWriteCircleArticleView> {
    /**
     * Shared service singletons fetched once per presenter: mBaseService handles file and photo
     * uploads, and mCircleService handles circle queries and saving the article.
     */
    private BaseService mBaseService = BaseServiceImpl.getInstance();
    private CircleService mCircleService = CircleServiceImpl.getInstance();


    /**
     * The loading dialog opened here is hidden at every end of the chain, on success or failure. A
     * failure at any stage stops the later steps and shows the server message. Files already
     * uploaded by earlier steps stay uploaded.
     */
    public void uploadArticle(String circleId) {
        getView().showLoadingDialog();
        mBaseService.uploadSingleFile(getView().getWeakReference().get(), getView().getCoverImgPath(), new BmobDataWrapper.HasDataWrapper<String>() {
            @Override
            public void onSuccess(String coverImgUrl) {
                // The item list is read only after the cover upload returns, so it reflects what
                // the view holds at that moment.
                List<RichTextItem> items = getView().getRichTextItemList();
                final int itemCount = items.size();
                List<String> imgPaths = new ArrayList<>();
                int arrayIndex = 0;
                // Collects image paths in document order; for example, items [text, img A, text,
                // img B] give imgs [A, B].
                for (int i = 0; i < itemCount; i++) {
                    if (!items.get(i).isText) {
                        imgPaths.add(items.get(i).imgPath);
                        arrayIndex++;
                    }
                }

                final String[] imgs = imgPaths.toArray(new String[imgPaths.size()]);

                // The rebuild loop below relies on the returned URL list having the same count and
                // order as imgs.
                mBaseService.uploadPhotos(getView().getWeakReference().get(), imgs, new BmobDataWrapper.HasDataWrapper<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        List<ArticleItem> articleItems = new ArrayList<>();
                        int dataIndex = 0;
                        // Walks the same items again. Text items keep their content with an empty
                        // url, and image items take the next URL by dataIndex. Tracing [text, img
                        // A, text, img B] with data [uA, uB]: item 2 gets uA (dataIndex 0→1) and
                        // item 4 gets uB. Every item keeps its view index.
                        for (int i = 0; i < itemCount; i++) {
                            ArticleItem item = new ArticleItem();
                            item.index = items.get(i).index;
                            if (items.get(i).isText) {
                                item.text = items.get(i).content;
                                item.isText = true;
                                item.url = "";
                            } else {
                                item.url = data.get(dataIndex);
                                item.isText = false;
                                item.text = "";
                                dataIndex++;
                            }

                            articleItems.add(item);
                        }

                        // Passes the logged-in user taken from BmobUser's local session, along
                        // with the cover URL and the title read from the view now.
                        mCircleService.uploadArticle(getView().getWeakReference().get(),
                                circleId,
                                coverImgUrl,
                                getView().getArticleTitle(),
                                BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class),
                                articleItems,
                                new BmobDataWrapper.NoDataWrapper() {
                                    @Override
                                    public void onSuccess() {
                                        // This is the only path where the whole chain succeeds.
                                        getView().hideLoadingDialog();
                                        getView().showToast("文章发布成功");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        getView().hideLoadingDialog();
                                        getView().showToast(msg);
                                    }
                                });


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().hideLoadingDialog();
                        getView().showToast(msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().hideLoadingDialog();
                getView().showToast(msg);
            }
        });
    }

    /**
     * The checks run in order and only the first missing field is reported; with no cover and no
     * title, only the cover toast appears and nothing is fetched.
     */
    public void getCircles() {
        if (TextUtils.isEmpty(getView().getCoverImgPath())) {
            getView().showToast("没有设置封面哦~");
        } else if (TextUtils.isEmpty(getView().getArticleTitle())) {
            getView().showToast("没有标题哦~");
        } else if (TextUtils.isEmpty(getView().getContent())) {
            getView().showToast("内容不能为空哦~");
        } else {
            mCircleService.getCircles(getView().getWeakReference().get(), new BmobDataWrapper.HasDataWrapper<List<Circle>>() {
                @Override
                public void onSuccess(List<Circle> data) {
                    List<String> circleNames = new ArrayList<>();
                    List<String> circleIds = new ArrayList<>();

                    // Position i in circleNames always belongs to position i in circleIds.
                    for (Circle item : data) {
                        circleNames.add(item.Name);
                        circleIds.add(item.getObjectId());
                    }
                    getView().showCircleDialog(circleNames, circleIds);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // No loading dialog is shown for this request, so failure only shows the
                    // toast.
                    getView().showToast(msg);
                }
            });
        }
    }
}
