/*
 * Builds a feed of recent posts by the users the current user follows, using chained Bmob queries.
 * First it finds the current user's UserFollow row and the users in its Followings relation. Then
 * it fetches up to three posts per followed user, and for each post it loads the images, the like
 * count and the comment count one after another. One shared counter tracks the outstanding work.
 * The post that finishes last hides the loading dialog and goes to setDatas; every other post goes
 * to setDatas2. A failure at any step hides the dialog and shows the error text.
 */
package net.evvera.android.tu.presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.NotificationAtyData;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.UserFollow;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.INotificationAtyView;

public class NotificationAtyPresenter extends BasePresenter<INotificationAtyView> {
    /**
     * Read once when the presenter is created, so this instance never sees a user who logs in or
     * out later.
     */
    private _User currentUser = BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);

    /**
     * dataIndex is an offset used as the skip for each followed user's own post list, not for a
     * merged feed. For example, dataIndex 3 with the limit of 3 gives each author's 4th to 6th
     * newest posts. A value of 0 or less skips nothing.
     */
    public void loadDatas(final int dataIndex){
        getView().showLoadingDialog();
        //关注动态
        BmobQuery<UserFollow> followerQuery = new BmobQuery<>();
        // Matches UserFollow rows whose Follower pointer is the current user.
        followerQuery.addWhereEqualTo("Follower", currentUser);
        followerQuery.findObjects(getView().getParentActivity(), new FindListener<UserFollow>() {
            @Override
            public void onSuccess(List<UserFollow> list) {
                // If no row is found, the else branch hides the dialog and shows a fixed toast.
                if (list.size()>0){
                    BmobQuery<_User> followeeQuery = new BmobQuery<>();
                    // Only the first UserFollow row is used. Its Followings relation holds the
                    // users being followed.
                    followeeQuery.addWhereRelatedTo("Followings", new BmobPointer(list.get(0)));
                    followeeQuery.findObjects(getView().getParentActivity(), new FindListener<_User>() {
                        @Override
                        public void onSuccess(final List<_User> list) {
                            final int count = list.size();
                            // With no followed users, the else branch hides the dialog without a
                            // toast.
                            if (count>0){
                                // Outstanding author queries plus outstanding posts. The last one
                                // to finish hides the dialog.
                                final int[] pending = {count};
                                // One posts query is sent per followed user, without waiting for
                                // the others, so their replies can arrive in any order.
                                for (int i = 0;i<count;i++){
                                    BmobQuery<Posts> postsQuery = new BmobQuery<>();
                                    postsQuery.addWhereEqualTo("Author",list.get(i));
                                    postsQuery.setLimit(3);
                                    if (dataIndex>0){
                                        postsQuery.setSkip(dataIndex);
                                    }
                                    // Including Author makes each returned post carry the author's
                                    // fields, not just a pointer.
                                    postsQuery.include("Author");
                                    // The leading minus sorts by creation time, newest first.
                                    postsQuery.order("-createdAt");
                                    postsQuery.findObjects(getView().getParentActivity(), new FindListener<Posts>() {
                                        @Override
                                        public void onSuccess(List<Posts> list) {
                                            if (list.size()>0){
                                                final int postCount = list.size();
                                                // The author's slot in the counter is swapped for
                                                // one slot per post. Example: with 2 authors,
                                                // pending starts at 2. If author A returns 3 posts,
                                                // pending goes to 2 + 3 - 1 = 4. If author B then
                                                // returns none, it goes to 3. The third of A's posts
                                                // to finish brings it to 0.
                                                pending[0] += postCount - 1;
                                                for (int k = 0; k<postCount;k++){
                                                    final Posts posts = list.get(k);
                                                    //构建数据
                                                    final NotificationAtyData data = new NotificationAtyData();
                                                    data.post = posts;
                                                    //使用关联查询,查询动态的图片
                                                    BmobQuery<MediaFile> queryImages = new BmobQuery<>();
                                                    // Finds the MediaFile rows in the post's Images
                                                    // relation.
                                                    queryImages.addWhereRelatedTo("Images",new BmobPointer(posts));
                                                    if (isAttached()){
                                                        // The next query starts only from this one's success
                                                        // callback. Each query is sent only if the view is
                                                        // still attached.
                                                        queryImages.findObjects(getView().getParentActivity(), new FindListener<MediaFile>() {
                                                            @Override
                                                            public void onSuccess(List<MediaFile> list) {
                                                                data.images = list;
                                                                BmobQuery<_User> queryLikeCount = new BmobQuery<>();
                                                                // Counts the _User rows in the post's Likers
                                                                // relation. Only the count is fetched, not the
                                                                // users.
                                                                queryLikeCount.addWhereRelatedTo("Likers",new BmobPointer(data.post));
                                                                if (isAttached()){
                                                                    queryLikeCount.count(getView().getParentActivity(), _User.class, new CountListener() {
                                                                        @Override
                                                                        public void onSuccess(int i) {
                                                                            data.likeCount = i;
                                                                            BmobQuery<PostsComments> queryCommentCount = new BmobQuery<PostsComments>();
                                                                            // Counts the PostsComments rows in the post's
                                                                            // Comments relation, the last of the three lookups
                                                                            // for this post.
                                                                            queryCommentCount.addWhereRelatedTo("Comments",new BmobPointer(data.post));
                                                                            if (isAttached()){
                                                                                queryCommentCount.count(getView().getParentActivity(), PostsComments.class, new CountListener() {
                                                                                    @Override
                                                                                    public void onSuccess(int i) {
                                                                                        if (isAttached()){
                                                                                            data.commentCount = i;
                                                                                            if (isAttached()){
                                                                                                // When nothing else is outstanding, the dialog hides
                                                                                                // and this post goes to setDatas. Every other post
                                                                                                // goes to setDatas2.
                                                                                                if (--pending[0] == 0){
                                                                                                    getView().hideLoadingDialog();
                                                                                                    // setDatas is the signal that the whole batch is
                                                                                                    // done. The view receives every earlier post through
                                                                                                    // setDatas2 before this call.
                                                                                                    getView().setDatas(data);
                                                                                                }else {
                                                                                                    getView().setDatas2(data);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(int i, String s) {
                                                                                        if (isAttached()){
                                                                                            // A failure does not lower pending, so this post
                                                                                            // never reaches the view. Other posts already in
                                                                                            // flight can still arrive.
                                                                                            getView().hideLoadingDialog();
                                                                                            getView().showToast(s);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(int i, String s) {
                                                                            if (isAttached()){
                                                                                getView().hideLoadingDialog();
                                                                                getView().showToast(s);
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(int i, String s) {
                                                                // An images failure ends this post's chain before
                                                                // either count query is sent.
                                                                if (isAttached()){
                                                                    getView().hideLoadingDialog();
                                                                    getView().showToast(s);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }else {
                                                // An author with no posts in this range sends nothing
                                                // to the view; if it finishes last, the dialog hides.
                                                if (isAttached() && --pending[0] == 0){
                                                    getView().hideLoadingDialog();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            // A failed posts query for one author hides the dialog
                                            // even while other authors' queries are still running.
                                            if (isAttached()){
                                                getView().hideLoadingDialog();
                                                getView().showToast(s);
                                            }
                                        }
                                    });
                                }
                            }else {
                                if (isAttached()){
                                    getView().hideLoadingDialog();
                                }
                            }

                        }

                        @Override
                        public void onError(int i, String s) {
                            // If the followed users cannot be loaded, no posts query is sent.
                            if (isAttached()){
                                getView().hideLoadingDialog();
                                getView().showToast(s);
                            }
                        }
                    });
                }else {
                    if (isAttached()){
                        getView().hideLoadingDialog();
                        getView().showToast("暂无动态");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // If the current user's UserFollow row cannot be fetched, the chain stops here.
                if (isAttached()){
                    getView().hideLoadingDialog();
                    getView().showToast(s);
                }
            }
        });
    }
}
