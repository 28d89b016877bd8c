/*
 * Loads the current promotion and its posts for the promotion screen, then fills in each post's
 * photos. firstLoadData fetches promotions, keeps them in promotionsList, checks whether the
 * current user has joined the first one, shows it and loads its first 10 posts; loadPosts pages
 * through the same promotion's posts later. Each post first appears as a placeholder row and is
 * updated in place once its photo URLs arrive. Every callback checks isAttached before touching
 * the view, because answers can come back after the view is gone.
 */
package net.evvera.android.tu.presenter;

import cn.bmob.v3.BmobUser;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.PromotionService;
import net.evvera.android.tu.bmob_service.UserService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.bmob_service.impl.PromotionServiceImpl;
import net.evvera.android.tu.bmob_service.impl.UserServiceImpl;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.ITUAtyView;

public class TUAtyPresenter extends BasePresenter<ITUAtyView> {

    private PromotionService promotionService;
    private PostService postService;
    private UserService userService;
    /**
     * Holds the promotions of every successful firstLoadData call, appended in order; only element
     * 0 is ever read, and loadPosts needs it to exist.
     */
    private List<Promotions> promotionsList;

    public TUAtyPresenter(){
        promotionService = PromotionServiceImpl.getInstance();
        postService = PostServiceImpl.getInstance();
        userService = UserServiceImpl.getInstance();
        promotionsList = new ArrayList<>();
    }

    /**
     * Shows the loading dialog, which is hidden when the promotion request returns and again when
     * the post request returns. Needs a signed-in Bmob user, because the join check reads the
     * current user's object id.
     */
    public void firstLoadData(){
        getView().showLoadingDialog();
        promotionService.getPromotions(getView().getParentActivity(), new BmobDataWrapper.HasDataWrapper<List<Promotions>>() {
            @Override
            public void onSuccess(List<Promotions> data) {
                if(isAttached()){
                    // Appending rather than replacing means a second call keeps the first call's
                    // promotion at index 0.
                    promotionsList.addAll(data);
                    getView().hideLoadingDialog();
                    // No promotions: the dialog is already hidden and nothing more is requested,
                    // so neither a promotion nor posts are shown.
                    if(data.isEmpty()){
                        return;
                    }
                    // Only the first returned promotion is shown, but the post requests below read
                    // promotionsList.get(0), which equals it only when promotionsList was empty
                    // before this call.
                    final Promotions promotions = data.get(0);
                    promotionService.isUserJoinedPromotion(getView().getParentActivity(), promotions.getObjectId(), BmobUser.getCurrentUser(getView().getParentActivity()).getObjectId(), new BmobDataWrapper.NoDataWrapper() {
                        // A success answer from the join check means the user has joined this
                        // promotion.
                        @Override
                        public void onSuccess() {
                            // The flag is set before the attach check, so the object is updated
                            // even if the view is gone.
                            promotions.isUserJoined = true;
                            if(isAttached()){
                                getView().setPromotions(promotions);
                                // First page: up to 10 posts, skipping none; loadPosts continues
                                // from here.
                                promotionService.getPostsInPromotion(getView().getParentActivity(), promotionsList.get(0).getObjectId(), 10, 0, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
                                    @Override
                                    public void onSuccess(List<Posts> postsList) {
                                        if(isAttached()){
                                            getView().hideLoadingDialog();

                                            // Placeholders for all posts go in before any photo
                                            // request, so each updateSinglePost call has a slot to
                                            // fill.
                                            getView().setEmptyPosts(postsList.size());

                                            int postCount = postsList.size();
                                            // One photo request per post, all in flight at once;
                                            // they can finish in any order.
                                            for (int i = 0; i < postCount; i++) {
                                                final Posts currentPost = postsList.get(i);
                                                // The loop index is captured per post so a late
                                                // answer still fills that post's own row; photos for
                                                // post 3 arriving first still go to row 3.
                                                final int index = i;
                                                postService.getPhotoInPost(getView().getParentActivity(), currentPost.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<MediaFile>>() {
                                                    @Override
                                                    public void onSuccess(List<MediaFile> data) {
                                                        List<String> imageUrls = new ArrayList<>();
                                                        int dataCount = data.size();
                                                        if(isAttached()){
                                                            for (int j = 0; j < dataCount; j++) {
                                                                // Each media file's URL is resolved with the
                                                                // activity as context; a post with no files gets an
                                                                // empty list.
                                                                imageUrls.add(data.get(j).Media.getFileUrl(getView().getParentActivity()));
                                                            }
                                                            currentPost.ImageUrls = imageUrls;
                                                            getView().updateSinglePost(index, currentPost);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int i, String s) {
                                                        if(isAttached()){
                                                            // A failed photo request only shows a toast; that
                                                            // row keeps its placeholder and other posts are
                                                            // unaffected.
                                                            getView().showToast(s);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        if(isAttached()){
                                            getView().hideLoadingDialog();
                                            getView().showToast(s);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if(isAttached()){
                                // An empty message is treated as "user has not joined"
                                if(s.equals("")){
                                    promotions.isUserJoined = false;
                                    // This branch repeats the joined branch step for step except
                                    // that the flag is false, so a change to post loading has to
                                    // be made here, in the joined branch and in loadPosts.
                                    if(isAttached()){
                                        getView().setPromotions(promotions);
                                        promotionService.getPostsInPromotion(getView().getParentActivity(), promotionsList.get(0).getObjectId(), 10, 0, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
                                            @Override
                                            public void onSuccess(List<Posts> postsList) {
                                                if(isAttached()){
                                                    getView().hideLoadingDialog();

                                                    getView().setEmptyPosts(postsList.size());

                                                    int postCount = postsList.size();
                                                    for (int i = 0; i < postCount; i++) {
                                                        final Posts currentPost = postsList.get(i);
                                                        final int index = i;
                                                        postService.getPhotoInPost(getView().getParentActivity(), currentPost.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<MediaFile>>() {
                                                            @Override
                                                            public void onSuccess(List<MediaFile> data) {
                                                                List<String> imageUrls = new ArrayList<>();
                                                                int dataCount = data.size();
                                                                if(isAttached()){
                                                                    for (int j = 0; j < dataCount; j++) {
                                                                        imageUrls.add(data.get(j).Media.getFileUrl(getView().getParentActivity()));
                                                                    }
                                                                    currentPost.ImageUrls = imageUrls;
                                                                    getView().updateSinglePost(index, currentPost);
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int i, String s) {
                                                                if(isAttached()){
                                                                    getView().showToast(s);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                if(isAttached()){
                                                    getView().hideLoadingDialog();
                                                    getView().showToast(s);
                                                }
                                            }
                                        });
                                    }
                                }else{
                                    // Any non-empty message is a real error: only a toast is
                                    // shown, neither the promotion nor its posts are loaded, and
                                    // the dialog stays hidden from earlier.
                                    getView().showToast(s);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if(isAttached()){
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * Loads another page of posts of the first stored promotion, for example limit 10 and skipTo
     * 10 for the second page. Call only after firstLoadData has stored at least one promotion,
     * otherwise promotionsList.get(0) throws IndexOutOfBoundsException.
     */
    public void loadPosts(final int limit, final int skipTo){
        getView().showLoadingDialog();
        promotionService.getPostsInPromotion(getView().getParentActivity(), promotionsList.get(0).getObjectId(), limit, skipTo, new BmobDataWrapper.HasDataWrapper<List<Posts>>() {
            @Override
            public void onSuccess(List<Posts> postsList) {
                if(isAttached()){
                    getView().hideLoadingDialog();
                    getView().setEmptyPosts(postsList.size());

                    int postCount = postsList.size();
                    for (int i = 0; i < postCount; i++) {
                        final Posts currentPost = postsList.get(i);
                        final int index = i;
                        postService.getPhotoInPost(getView().getParentActivity(), currentPost.getObjectId(), new BmobDataWrapper.HasDataWrapper<List<MediaFile>>() {
                            @Override
                            public void onSuccess(List<MediaFile> data) {
                                List<String> imageUrls = new ArrayList<>();
                                int dataCount = data.size();
                                if(isAttached()){
                                    for (int j = 0; j < dataCount; j++) {
                                        imageUrls.add(data.get(j).Media.getFileUrl(getView().getParentActivity()));
                                    }
                                    currentPost.ImageUrls = imageUrls;
                                    // Rows are offset by skipTo so they line up with the whole
                                    // list: with skipTo 10, the third post of this page (index 2)
                                    // updates row 12.
                                    getView().updateSinglePost(index + skipTo, currentPost);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                if(isAttached()){
                                    getView().showToast(s);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if(isAttached()){
                    // A failed page request hides the dialog and shows the message; nothing is
                    // added to the view.
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }
}
