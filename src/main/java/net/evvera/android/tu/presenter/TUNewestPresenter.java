/*
 * Loads pages of posts from the post service and fills in each post for the attached list view.
 * Each load runs a chain for every post: the page of posts, then that post's media files turned
 * into image URLs, then whether the current user likes it. Only the last step pushes the row to
 * the view through updateSingleData. Each post's chain finishes on its own, so rows can update in
 * any order, and the captured index keeps each one in its slot. Like and unlike flip the cached
 * isLikePost flag only after the service reports success.
 */
package net.evvera.android.tu.presenter;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ITUNewestFragView;

public class TUNewestPresenter extends BasePresenter<ITUNewestFragView> {

    /**
     * Shared singleton service; every request in this class passes the view's parent activity as
     * the context.
     */
    private PostService postService = PostServiceImpl.getInstance();

    /**
     * Runs the same chain as loadDatas(10, 0): it fetches the first 10 posts and updates rows by
     * their index in this page alone, with no offset added.
     */
    public void firstLoadData() {
        getView().showLoadingDialog();
        postService.getPosts(getView().getParentActivity(), 10, 0, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(List<Posts> data) {
                if (isAttached()){
                    getView().hideLoadingDialog();
                    // The view learns the page size before any detail arrives, so it can hold
                    // count slots that updateSingleData later fills by index. An empty page gives
                    // 0 and starts no further requests.
                    final int count = data.size();
                    getView().setEmptyDatas(count);
                    for (int i = 0; i < count; i++) {
                        // The loop index and the post are copied into finals so each nested
                        // callback updates its own post and row, whatever order the replies come
                        // back in.
                        final int index = i;
                        final Posts posts = data.get(i);
                        // One photo request per post, all sent at once rather than one after
                        // another.
                        postService.getPhotoInPost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<MediaFile>>() {
                            @Override
                            public void onSuccess(List<MediaFile> data) {
                                List<String> ImageUrls = new ArrayList<>();
                                int dataCount = data.size();
                                // Checked before the activity is read for file URLs, since the
                                // reply can arrive after the view has detached. URLs keep the
                                // order in which the media files came back.
                                if (isAttached()) {
                                    for (int i = 0; i < dataCount; i++) {
                                        ImageUrls.add(data.get(i).Media.getFileUrl(getView().getParentActivity()));
                                    }
                                    posts.ImageUrls = ImageUrls;

                                    // The like check starts only after the image URLs are set, so
                                    // the row the view receives already has its pictures.
                                    postService.isLikeThisPost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                                        @Override
                                        public void onSuccess() {
                                            posts.isLikePost = true;
                                            if(isAttached())
                                                getView().updateSingleData(index, posts);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            // Only a failure with an empty message sets the post
                                            // to not liked. Any other failure leaves isLikePost as
                                            // it was, and this post's row gets no update from the
                                            // chain.
                                            if (msg.equals("")){
                                                posts.isLikePost = false;
                                                if(isAttached())
                                                    getView().updateSingleData(index, posts);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (isAttached())
                                    getView().showToast(msg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached())
                    getView().showToast(msg);
            }
        });
    }

    /**
     * Fetches limit posts at offset dataIndex and places each one at dataIndex plus its position
     * in the page. For example, loadDatas(10, 20) puts the third returned post (index 2) at row
     * 22.
     */
    public void loadDatas(int limit, final int dataIndex) {
        getView().showLoadingDialog();
        postService.getPosts(getView().getParentActivity(), limit, dataIndex, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(List<Posts> data) {
                if (isAttached()) {
                    getView().hideLoadingDialog();
                    final int count = data.size();
                    getView().setEmptyDatas(count);
                    for (int i = 0; i < count; i++) {
                        final int index = i;
                        final Posts posts = data.get(i);
                        postService.getPhotoInPost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<MediaFile>>() {
                            @Override
                            public void onSuccess(List<MediaFile> data) {
                                List<String> ImageUrls = new ArrayList<>();
                                int dataCount = data.size();
                                if (isAttached()) {
                                    for (int i = 0; i < dataCount; i++) {
                                        ImageUrls.add(data.get(i).Media.getFileUrl(getView().getParentActivity()));
                                    }
                                    posts.ImageUrls = ImageUrls;

                                    postService.isLikeThisPost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                                        @Override
                                        public void onSuccess() {
                                            posts.isLikePost = true;
                                            if(isAttached())
                                                getView().updateSingleData(dataIndex + index, posts);
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            if (msg.equals("")){
                                                posts.isLikePost = false;
                                                if(isAttached())
                                                    getView().updateSingleData(dataIndex + index, posts);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (isAttached())
                                    getView().showToast(msg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached())
                    getView().showToast(msg);
            }
        });
    }

    /**
     * Sends the post ID and its view count to the service and ignores both success and failure, so
     * the view gets no feedback either way.
     */
    public void addPostViews(String objectID, int orginViews) {
        postService.addPostViews(getView().getParentActivity(), objectID, orginViews, new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Sets isLikePost to true and redraws the row at position only once the service confirms. On
     * failure the flag keeps its old value and a toast shows the message.
     */
    public void likePost(final Posts posts, final int position){
        postService.likePost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()){
                    posts.isLikePost = true;
                    getView().updateSingleData(position, posts);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached())
                    getView().showToast(msg);
            }
        });
    }

    /**
     * Mirrors likePost: the flag is cleared only after the service confirms the cancel.
     */
    public void cancelLikePost(final Posts posts, final int position){
        postService.cancelLikePost(getView().getParentActivity(), posts.getObjectId(), new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
                if (isAttached()){
                    posts.isLikePost = false;
                    getView().updateSingleData(position, posts);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAttached())
                    getView().showToast(msg);
            }
        });
    }
}
