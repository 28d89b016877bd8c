/*
 * Handles posts on the Bmob backend: creating a post with place, images and tags; paging the
 * public feed; counting views; likes; comments; photos; and hiding, showing and deleting a post.
 * The operations run asynchronously and report to the caller's wrapper. On failure they pass on
 * the Bmob code and message. post runs its steps one after another inside nested callbacks,
 * because each later step needs objects saved by an earlier one. The Private value 1 written by
 * lockPost is what getPosts filters out. The Likers relation changed by likePost and
 * cancelLikePost is what isLikeThisPost and getPostLikes read.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Place;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.PostsTags;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.util.LogUtils;

public class PostServiceImpl implements PostService {

    /**
     * Shared instance; volatile so that a thread reading it outside the lock sees a fully
     * constructed object.
     */
    private static volatile PostServiceImpl INSTANCE;

    /**
     * Log tag for the step messages written along the post chain.
     */
    private static final String TAG = PostServiceImpl.class.getSimpleName();

    private PostServiceImpl() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner test stops a second creation.
     */
    public static PostServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (UserServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PostServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Creates a post through a chain of dependent calls. It saves the Post with author and
     * content, saves its Place, uploads the images, saves one MediaFile per uploaded file and
     * links them as Images, and batch-saves the tags. One update then sets Place, Tags and, when
     * joining, IsPromote. A joining post is finally added to the Applicants of the first
     * Promotions row. A failed step forwards its code and message and ends the chain. Objects
     * saved by earlier steps are left as they are.
     */
    @Override
    public void post(final Context context, final String Content, final List<String> tags, final String poiName, final String poiAddress,
                     final double latitude, final double longitude, final List<String> imgPath, final boolean isJoinAty, final BmobDataWrapper.NoDataWrapper wrapper) {
        final Posts posts = new Posts();
        // The author is whichever user is signed in on this device when post is called.
        posts.Author = BmobUser.getCurrentUser(context, _User.class);
        posts.Content = Content;
        // Saved first so the post has an objectId that the later relation updates can target.
        posts.save(context, new SaveListener() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "Post保存成功");
                final Place place = new Place();
                place.Name = poiName;
                place.Address = poiAddress;
                // Latitude and longitude are stored together as one geo point in the Place's
                // Location.
                BmobGeoPoint bmobGeoPoint = new BmobGeoPoint();
                bmobGeoPoint.setLatitude(latitude);
                bmobGeoPoint.setLongitude(longitude);
                place.Location = bmobGeoPoint;
                place.save(context, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "Post位置信息保存成功");
                        // All local paths go into one batch upload. The list is converted to the
                        // String array the call takes.
                        BmobFile.uploadBatch(context, imgPath.toArray(new String[imgPath.size()]), new UploadBatchListener() {
                            @Override
                            public void onSuccess(List<BmobFile> list, List<String> list1) {
                                // Proceeds only once the returned URL list has as many entries as
                                // imgPath, so the MediaFile saves start after every file is
                                // uploaded.
                                if (imgPath.size() == list1.size()) {
                                    LogUtils.d(TAG, "Post图片上传成功");
                                    final int size = list.size();
                                    final BmobRelation relation = new BmobRelation();
                                    // Counts finished MediaFile saves across callbacks that may
                                    // complete in any order. With three images, the third
                                    // successful save brings it to 3.
                                    final AtomicInteger saved = new AtomicInteger();
                                    for (int i = 0; i < size; i++) {
                                        MediaFile mediaFile = new MediaFile();
                                        mediaFile.Media = list.get(i);
                                        final int finalI = i;
                                        mediaFile.save(context, new SaveListener() {
                                            @Override
                                            public void onSuccess() {
                                                // Added inside the save callback, so each MediaFile
                                                // joins the relation only after its own save has
                                                // succeeded.
                                                relation.add(mediaFile);
                                                // Only the save callback that completes last links
                                                // the collected relation to the post and continues
                                                // the chain.
                                                if (saved.incrementAndGet() == size) {
                                                    posts.Images = relation;
                                                    posts.update(context, new UpdateListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            LogUtils.d(TAG, "Post图片成功关联 Posts");
                                                            // Builds one new PostsTags object per tag name, so a
                                                            // name given twice produces two tag rows.
                                                            final List<BmobObject> postTags = new ArrayList<>();
                                                            for (int i = 0; i < tags.size(); i++) {
                                                                PostsTags postsTag = new PostsTags();
                                                                postsTag.Name = tags.get(i);
                                                                postTags.add(postsTag);
                                                            }
                                                            // All tag objects are saved in a single batch
                                                            // request before any of them is linked to the post.
                                                            new BmobObject().insertBatch(context, postTags, new SaveListener() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    LogUtils.d(TAG, "添加Tag成功");
                                                                    BmobRelation bmobRelation = new BmobRelation();
                                                                    for (BmobObject bmobObject : postTags)
                                                                        bmobRelation.add(bmobObject);
                                                                    // Place, Tags and IsPromote are written together in
                                                                    // one update. IsPromote is assigned only for a post
                                                                    // that joins the promotion.
                                                                    posts.Place = place;
                                                                    posts.Tags = bmobRelation;
                                                                    if (isJoinAty)
                                                                        posts.IsPromote = true;
                                                                    posts.update(context, new UpdateListener() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            LogUtils.d(TAG, "Post更新成功");
                                                                            if (isJoinAty) {
                                                                                // The promotion is the first row of an unfiltered
                                                                                // Promotions query. The post is added to its
                                                                                // Applicants relation as a single new member.
                                                                                BmobQuery<Promotions> promotionsBmobQuery = new BmobQuery<>();
                                                                                promotionsBmobQuery.findObjects(context, new FindListener<Promotions>() {
                                                                                    @Override
                                                                                    public void onSuccess(List<Promotions> list) {
                                                                                        if (list.size() > 0) {
                                                                                            Promotions promotions = list.get(0);
                                                                                            BmobRelation relation = new BmobRelation();
                                                                                            relation.add(posts);
                                                                                            promotions.Applicants = relation;
                                                                                            promotions.update(context, new UpdateListener() {
                                                                                                @Override
                                                                                                public void onSuccess() {
                                                                                                    // Success is reported only after the post has been
                                                                                                    // recorded as an applicant.
                                                                                                    wrapper.onSuccess();
                                                                                                }

                                                                                                @Override
                                                                                                public void onFailure(int i, String s) {
                                                                                                    wrapper.onFailure(i, s);
                                                                                                }
                                                                                            });
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onError(int i, String s) {
                                                                                        wrapper.onFailure(i, s);
                                                                                    }
                                                                                });
                                                                            } else
                                                                                wrapper.onSuccess();
                                                                        }

                                                                        @Override
                                                                        public void onFailure(int i, String s) {
                                                                            wrapper.onFailure(i, s);
                                                                        }
                                                                    });
                                                                }

                                                                @Override
                                                                public void onFailure(int i, String s) {
                                                                    wrapper.onFailure(i, s);
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailure(int i, String s) {
                                                            wrapper.onFailure(i, s);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                wrapper.onFailure(i, s);
                                            }
                                        });
                                    }
                                }

                            }

                            // Upload progress is not passed on to the caller.
                            @Override
                            public void onProgress(int i, int i1, int i2, int i3) {

                            }

                            @Override
                            public void onError(int i, String s) {
                                wrapper.onFailure(i, s);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        wrapper.onFailure(i, s);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPosts(Context context, int pageSize, int startIndex, final BmobDataWrapper.HasDataWrapper<List<Posts>> wrapper) {
        BmobQuery<Posts> query = new BmobQuery<>();
        // Returns the newest posts first with Author expanded, and excludes rows whose Private
        // equals 1.
        query.order("-createdAt");
        query.include("Author");
        // Private 1 is the value lockPost writes, so locked posts are left out of the feed.
        query.addWhereNotEqualTo("Private", 1);
        query.setLimit(pageSize);
        // Paging is by row offset: pageSize 20 with startIndex 40 returns the third page.
        query.setSkip(startIndex);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void uploadImage(Context context, String srcPath, int quality, String imgName, final BmobDataWrapper.NoDataWrapper wrapper) {

    }

    @Override
    public void addPostViews(final Context context, String postId, int orginViews, final BmobDataWrapper.NoDataWrapper wrapper) {
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // increment asks the server to add 1 to Views, so the new count does not depend on a value
        // read earlier on this device.
        posts.increment("Views", 1);
        posts.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void isLikeThisPost(final Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        BmobQuery <Posts> query = new BmobQuery<>();
        // The Likers query is built from the fetched Post. If the fetch fails, the failure is
        // forwarded and no relation query runs.
        query.getObject(context, postId, new GetListener<Posts>() {
             @Override
             public void onSuccess(Posts posts) {
                 BmobQuery<_User> query1 = new BmobQuery<>();
                 query1.addWhereRelatedTo("Likers", new BmobPointer(posts));
                 query1.findObjects(context, new FindListener<_User>() {
                     @Override
                     public void onSuccess(List<_User> list) {
                         boolean isLike = false;
                         for (_User user:list){
                             // Compared by objectId, because the returned users are separate
                             // instances from the signed-in one.
                             if (user.getObjectId().equals(BmobUser.getCurrentUser(context, _User.class).getObjectId())){
                                 isLike = true;
                                 break;
                             }
                         }
                         // A like is reported through onSuccess. No like is reported through
                         // onFailure with code 0, while request errors pass the server's code.
                         if (isLike){
                             wrapper.onSuccess();
                         }else {
                             wrapper.onFailure(0, "");
                         }
                     }

                     @Override
                     public void onError(int i, String s) {
                             wrapper.onFailure(i, s);
                     }
                 });
             }

             @Override
             public void onFailure(int i, String s) {
                 wrapper.onFailure(i, s);
             }
         });

    }

    @Override
    public void sendComment(final Context context, String postId, String comment, final BmobDataWrapper.NoDataWrapper wrapper) {
        // A Post that carries only the objectId is the target of the update.
        final Posts posts = new Posts();
        posts.setObjectId(postId);
        final BmobRelation relation = new BmobRelation();
        final PostsComments comments = new PostsComments();
        // The author is looked up at call time.
        comments.Author = BmobUser.getCurrentUser(TUApplication.getInstance(), _User.class);
        comments.Comment = comment;
        // The comment is saved first and only then added to the post's Comments relation. If the
        // save fails, the post is not touched.
        comments.save(context, new SaveListener() {
            @Override
            public void onSuccess() {
                relation.add(comments);
                posts.Comments = relation;
                posts.update(context, new UpdateListener() {
                    @Override
                    public void onSuccess() {
                        wrapper.onSuccess();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        wrapper.onFailure(i, s);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPostLikes(Context context, String postId, final BmobDataWrapper.HasDataWrapper<List<_User>> wrapper) {
        BmobQuery<_User> query = new BmobQuery<>();
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // Lists users in the post's Likers relation. The order uses each user's own createdAt, not
        // the time of the like.
        query.addWhereRelatedTo("Likers", new BmobPointer(posts));
        query.include("Author");
        query.order("-createdAt");
        query.findObjects(context, new FindListener<_User>() {
            @Override
            public void onSuccess(List<_User> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPostComments(Context context, String postId, final BmobDataWrapper.HasDataWrapper<List<PostsComments>> wrapper) {
        BmobQuery<PostsComments> query = new BmobQuery<>();
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // Lists comments from the post's Comments relation, newest first, with each comment's
        // Author expanded.
        query.addWhereRelatedTo("Comments", new BmobPointer(posts));
        query.include("Author");
        query.order("-createdAt");
        query.findObjects(context, new FindListener<PostsComments>() {
            @Override
            public void onSuccess(List<PostsComments> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void getPhotoInPost(Context context, String postId, final BmobDataWrapper.HasDataWrapper<List<MediaFile>> wrapper) {
        BmobQuery<MediaFile> query = new BmobQuery<>();
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // Lists MediaFile rows in the post's Images relation. No sort order is requested.
        query.addWhereRelatedTo("Images", new BmobPointer(posts));
        query.findObjects(context, new FindListener<MediaFile>() {
            @Override
            public void onSuccess(List<MediaFile> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void lockPost(Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // Private 1 is the value getPosts excludes, so the post drops out of the feed.
        posts.Private = 1;
        posts.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void unlockPost(Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        Posts posts = new Posts();
        posts.setObjectId(postId);
        // Private 0 makes the post match the getPosts filter again.
        posts.Private = 0;
        posts.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    @Override
    public void deletePost(Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        // Deletes the Post row by objectId. This call deletes no Place, MediaFile, tag or comment
        // rows.
        Posts posts = new Posts();
        posts.setObjectId(postId);
        posts.delete(context, new DeleteListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * The addition written here is what isLikeThisPost and getPostLikes later read from Likers.
     */
    @Override
    public void likePost(Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        Posts posts = new Posts();
        posts.setObjectId(postId);
        BmobRelation relation = new BmobRelation();
        // Likes as the signed-in user. The relation carries only this addition, so other likers stay.
        relation.add(BmobUser.getCurrentUser(context, _User.class));
        posts.Likers = relation;
        posts.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

    /**
     * Undoes likePost for the signed-in user. Afterwards isLikeThisPost reports onFailure with
     * code 0 for that user.
     */
    @Override
    public void cancelLikePost(Context context, String postId, final BmobDataWrapper.NoDataWrapper wrapper) {
        Posts posts = new Posts();
        posts.setObjectId(postId);
        BmobRelation relation = new BmobRelation();
        // Removes only the signed-in user from Likers and leaves the other likers in place.
        relation.remove(BmobUser.getCurrentUser(context, _User.class));
        posts.Likers = relation;
        posts.update(context, new UpdateListener() {
            @Override
            public void onSuccess() {
                wrapper.onSuccess();
            }

            @Override
            public void onFailure(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }

}
