/*
 * Wraps Bmob SDK calls in nested callbacks and reports the outcome through the small listener
 * interfaces at the end of the class. The lookups query by objectId and pass the first matching
 * row to success, or a message to fail. The avatar upload sends a file, finds the _User by id,
 * sets its avatar and saves it. The batch upload sends every path, wraps each resulting file in a
 * MediaFile, saves the new objects, then loads the Posts by id and links them through its Images
 * relation. Each step starts only inside the previous step's success callback, so the order of
 * steps comes from the nesting, and the steps share only the final parameters they capture.
 */
package net.evvera.android.tu.bmob_presenter;

import android.content.Context;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.MediaFile;
import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.util.LogUtils;

/**
 * Holds only static methods and listener types, so it has no instance state and each call stands
 * alone.
 */
public class FuckBmob {

    /**
     * 通过ID查询对象
     */
    public static <T> void findObject(final Context context, final String id, final FuckBmobFindObjectListener1 listener) {
        // The query is typed by Class<T>, and that type is what FuckBmobFindObjectListener1
        // receives. Only the first row of the result is passed on.
        BmobQuery<Class<T>> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", id);
        query.findObjects(context, new FindListener<Class<T>>() {
            @Override
            public void onSuccess(List<Class<T>> objectList) {
                // An empty result is not an SDK error, so it is turned into fail with a fixed
                // message here. Without this branch the caller would get no callback for an
                // unknown id.
                if (objectList.size() > 0) {
                    LogUtils.d("---findObject---findObjects->success");
                    listener.success(objectList.get(0));
                } else {
                    LogUtils.d("---findObject---findObjects->fail");
                    listener.fail("未找到用户");
                }
            }

            @Override
            public void onError(int code, String message) {
                // The SDK error code is dropped and only the message reaches the caller.
                listener.fail(message);
            }
        });
    }

    /**
     * 通过ID查询Posts
     */
    public static void findObject(final Context context, final String id, final FuckBmobFindObjectListener listener) {
        // The compiler picks this overload when the listener is a FuckBmobFindObjectListener.
        // UploadBmobFileBatch uses it to load the post that the images are attached to.
        BmobQuery<Posts> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", id);
        query.findObjects(context, new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> objectList) {
                if (objectList.size() > 0) {
                    LogUtils.d("---findObject---findObjects->success");
                    listener.success(objectList.get(0));
                } else {
                    LogUtils.d("---findObject---findObjects->fail");
                    listener.fail("未找到用户");
                }
            }

            @Override
            public void onError(int code, String message) {
                listener.fail(message);
            }
        });
    }

    /**
     * 上传文件并设为用户头像
     */
    public static void UploadBmobFile(final Context context, final String objectId, final BmobFile file, final FuckBmobListener listener) {
        // The user record is changed only after the file upload succeeds, so avatar is set only to
        // a file that has finished uploading.
        file.uploadblock(context, new UploadFileListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("---UpdateBmobFile---uploadblock->success");
                BmobQuery<_User> query = new BmobQuery<>();
                query.addWhereEqualTo("objectId", objectId);
                query.findObjects(context, new FindListener<_User>() {
                    @Override
                    public void onSuccess(List<_User> objectList) {
                        LogUtils.d("---UpdateBmobFile---findUser->success");
                        if (objectList.size() > 0) {
                            _User targetUser = objectList.get(0);
                            // The same BmobFile instance that was just uploaded is stored, so the
                            // saved user points at that upload.
                            targetUser.avatar = file;
                            targetUser.update(context, new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    LogUtils.d("---UpdateBmobFile---update->success");
                                    listener.success();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    LogUtils.d("---UpdateBmobFile---update->fail");
                                    // Errors from each stage end up in the same listener.fail, so
                                    // the caller can tell the stages apart only by the message
                                    // text.
                                    listener.fail(msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.d("---UpdateBmobFile---findUser->fail");
                        listener.fail(message);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d("---UpdateBmobFile---uploadblock->fail");
                listener.fail(msg);
            }
        });
    }

    /**
     * 批量上传文件并关联到指定Posts的图片
     */
    public static void UploadBmobFileBatch(final Context context, final String objectId, final String[] filePathArray, final FuckBmobListener listener) {
        // Runs up to five asynchronous steps in order: upload the files, insert the MediaFile
        // objects, update them as a batch, find the post, and update the post. A failure at any
        // step forwards its message to listener.fail and stops the later steps.
        BmobFile.uploadBatch(context, filePathArray, new UploadBatchListener() {
            @Override
            public void onSuccess(List<BmobFile> bmobFiles, List<String> urls) {
                // The chain goes on only when one URL came back for each requested path. For
                // example, three paths need three URLs.
                if (filePathArray.length == urls.size()) {
                    LogUtils.d("---UploadBmobFileBatch---uploadBatch->success");
                    // The loop is sized by the returned files, not by the input paths, so each
                    // MediaFile wraps exactly one uploaded BmobFile.
                    int count = bmobFiles.size();
                    // The list is typed as BmobObject because insertBatch, updateBatch and
                    // BmobRelation.add take that type. It is final so the nested callbacks can
                    // reuse the same objects.
                    final List<BmobObject> mediaFileList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        MediaFile file = new MediaFile();
                        file.Media = bmobFiles.get(i);
                        mediaFileList.add(file);
                    }
                    // This object serves only as the receiver of the batch call. The records that
                    // are saved are the ones in mediaFileList.
                    BmobObject mediaFileACCESS = new BmobObject();
                    mediaFileACCESS.insertBatch(context, mediaFileList, new SaveListener() {
                        @Override
                        public void onSuccess() {
                            BmobObject oFile = new BmobObject();
                            // The same list is sent again as a batch update, and the post is
                            // looked up only after that succeeds.
                            oFile.updateBatch(context, mediaFileList, new UpdateListener() {
                                @Override
                                public void onSuccess() {
                                    LogUtils.d("---UploadBmobFileBatch---updateBatch->success");
                                    // The anonymous FuckBmobFindObjectListener selects the Posts
                                    // overload of findObject.
                                    findObject(context, objectId, new FuckBmobFindObjectListener() {
                                        @Override
                                        public void success(Posts posts) {
                                            LogUtils.d("---UploadBmobFileBatch---findObject->success");
                                            // Images is set to a new relation that adds each
                                            // MediaFile from this batch, so a single post update
                                            // links all of them.
                                            BmobRelation imgRelation = new BmobRelation();
                                            for (BmobObject item : mediaFileList) {
                                                imgRelation.add(item);
                                            }
                                            posts.Images = imgRelation;
                                            posts.update(context, new UpdateListener() {
                                                @Override
                                                public void onSuccess() {
                                                    // The log tags in this callback reuse the findObject
                                                    // label even though they report the post update.
                                                    LogUtils.d("---UploadBmobFileBatch---findObject->success");
                                                    listener.success();
                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {
                                                    LogUtils.d("---UploadBmobFileBatch---findObject->fail");
                                                    listener.fail(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            LogUtils.d("---UploadBmobFileBatch---findObject->fail");
                                            listener.fail(msg);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    LogUtils.d("---UploadBmobFileBatch---updateBatch->fail");
                                    listener.fail(msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d("---UploadBmobFileBatch---insertBatch->fail");
                            listener.fail(msg);
                        }
                    });
                }
            }

            // Progress events are ignored. The caller sees only the final success or fail.
            @Override
            public void onProgress(int curIndex, int curCount, int total, int totalCount) {

            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.d("---UploadBmobFileBatch---uploadBatch->fail");
                listener.fail(msg);
            }
        });

    }

    /**
     * Callback for the upload methods, which have no result value. fail receives the SDK message
     * or a fixed text.
     */
    public interface FuckBmobListener {
        void success();

        void fail(String error);
    }

    /**
     * Result callback for the Posts lookup. success gets the first post matching the id.
     */
    public interface FuckBmobFindObjectListener {
        void success(Posts t);

        void fail(String error);
    }

    /**
     * Generic form used by the Class<T> lookup. success receives the row exactly as the typed
     * query produced it.
     */
    public interface FuckBmobFindObjectListener1 <T> {
        void success(Class<T> t);

        void fail(String error);
    }

}
