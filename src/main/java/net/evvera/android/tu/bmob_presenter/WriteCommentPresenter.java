/*
 * Adds a comment to a post in three dependent steps: find the post by objectId, save a new
 * PostsComments row authored by the current user, then update the post's Comments relation to add
 * that row. Each step starts only from the previous step's success callback. On final success the
 * activity returns RESULT_OK and finishes, and any failure shows the server message as a toast and
 * leaves the screen open.
 */
package net.evvera.android.tu.bmob_presenter;

import android.app.Activity;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.WriteCommentActivity;
import net.evvera.android.tu.view.IWriteCommentView;

public class WriteCommentPresenter extends BasePresenter<IWriteCommentView> {
    public void finishWriteComment(final String postID, final String comment) {

        BmobQuery<Posts> queryPosts = new BmobQuery<>();
        queryPosts.addWhereEqualTo("objectId",postID);//查找指定Post
        queryPosts.include("Author");
        queryPosts.findObjects(getView().getWeakReference().get(), new FindListener<Posts>() {
                    @Override
                    public void onSuccess(final List<Posts> list) {
                        // An unknown postID gives an empty list, and then nothing happens: no save
                        // and no message.
                        if(list.size()>0) {
                            final PostsComments pc = new PostsComments();
                            pc.Comment=comment;
                            pc.Author= BmobUser.getCurrentUser(getView().getWeakReference().get(), _User.class);

                            // The comment is saved first so it has an objectId before the relation
                            // refers to it.
                            pc.save(getView().getWeakReference().get(), new SaveListener() {

                                @Override
                                public void onSuccess() {
                                    // The relation carries an add operation for this one comment,
                                    // so the update appends it to the post's Comments rather than
                                    // setting the whole list.
                                    BmobRelation commentRelation=new BmobRelation();
                                    commentRelation.add(pc);
                                    list.get(0).Comments=commentRelation;
                                    list.get(0).update(getView().getWeakReference().get(), new UpdateListener() {
                                        @Override
                                        public void onSuccess() {
                                            // RESULT_OK tells an activity that started this screen
                                            // for a result that the comment was both saved and
                                            // linked to the post.
                                            getView().showToast("评论成功");
                                            ((WriteCommentActivity)getView().getWeakReference().get()).setResult(Activity.RESULT_OK);
                                            ((WriteCommentActivity)getView().getWeakReference().get()).finish();
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {
                                            getView().showToast(s);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // If the save fails, no relation update is attempted, and the
                                    // post is left unchanged.
                                    getView().showToast(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        getView().showToast(s);
                    }
                }

        );

    }
}
