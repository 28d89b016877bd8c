/*
 * Fills a tag or topic summary screen from one request for the first page of posts under the given
 * id. That response supplies the title, the reference count and a row of author avatars. The
 * tagOrTopic string picks the endpoint: "tagPage" or "topicPage". Any other value sends no request
 * at all. Both callbacks follow the same rules and differ only in whether the first post's tags or
 * its topics supply the title.
 */
package net.evvera.android.tu.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Post;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.PostApi;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.view.IAllTagView;

public class AllTagTopicPresenter extends BasePresenter<IAllTagView> {

    /** 默认条数 */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /** 默认索引 */
    private static final int DEFAULT_PAGE_INDEX = 0;

    /** 帖子排序类型 */
    private static final int ORDER_TYPE = 0;

    private PostApi postApi = PostApi.getInstance();

    public void initUserHeadList(final String tagOrTopic, long id) {
        if (TextUtils.equals(tagOrTopic, "tagPage")) {
            // Asks for page index 0 with 10 posts and order type 0. The same paging values are
            // used for the topic endpoint below.
            postApi.getPostsOnTag(id, DEFAULT_PAGE_SIZE, DEFAULT_PAGE_INDEX, "", ORDER_TYPE,
                    new WebAccessResponseWrapper<List<Post>>() {
                        @Override
                        public void OnSuccess() {
                            if (!getData().isEmpty()) {
                                // The title and count come from the first tag listed on the first
                                // post, so the page shows whichever tag that post lists first.
                                getView().setTitle(getData().get(0).getTags().get(0).getDisplayContent());
                                getView().setRefCount(getData().get(0).getTags().get(0).getRefCount());
                            }
                            // Together the two branches show at most three avatars, taken from the
                            // leading posts. For example, 10 posts give 3 avatars and 2 posts give
                            // 2. An empty result leaves the avatar row unchanged.
                            if (getData().size() >= 3) {
                                List<String> imgPath = new ArrayList<String>(3);
                                for (int i = 0; i < 3; i++) {
                                    imgPath.add(getData().get(i).getAuthor().getAvatar());
                                }
                                getView().setUserHeadList(imgPath);
                            } else if (getData().size() > 0 && getData().size() < 3) {
                                List<String> imgPath = new ArrayList<String>(getData().size());
                                for (int i = 0; i < getData().size(); i++) {
                                    imgPath.add(getData().get(i).getAuthor().getAvatar());
                                }
                                getView().setUserHeadList(imgPath);
                            }
                        }

                        @Override
                        public void OnFailure() {
                            // A failure only shows a toast, so any title, count or avatars already
                            // shown stay as they were.
                            ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
                        }
                    });
        } else if(TextUtils.equals(tagOrTopic, "topicPage")) {
            postApi.getPostOnTopic(id, DEFAULT_PAGE_SIZE, DEFAULT_PAGE_INDEX, "", ORDER_TYPE,
                    new WebAccessResponseWrapper<List<Post>>() {
                        @Override
                        public void OnSuccess() {
                            if (!getData().isEmpty()) {
                                // The topic branch takes its title and count from the first topic
                                // of the first post.
                                getView().setTitle(getData().get(0).getTopics().get(0).getDisplayContent());
                                getView().setRefCount(getData().get(0).getTopics().get(0).getRefCount());
                            }
                            // The size is read once here, and the cap of three avatars is the same
                            // as in the tag branch.
                            int count = getData().size();
                            if (count >= 3) {
                                List<String> imgPath = new ArrayList<String>(3);
                                for (int i = 0; i < 3; i++) {
                                    imgPath.add(getData().get(i).getAuthor().getAvatar());
                                }
                                getView().setUserHeadList(imgPath);
                            } else if (count > 0 && count < 3) {
                                List<String> imgPath = new ArrayList<String>(getData().size());
                                for (int i = 0; i < count; i++) {
                                    imgPath.add(getData().get(i).getAuthor().getAvatar());
                                }
                                getView().setUserHeadList(imgPath);
                            }
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(getView().getWeakReference().get(), getMessage());
                        }
                    });
        }

    }
}
