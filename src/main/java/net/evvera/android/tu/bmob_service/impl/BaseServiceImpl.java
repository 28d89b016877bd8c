/*
 * Generic Bmob helpers. They query the objects linked to one record through a relation column,
 * upload one file and return its URL, or upload several images and return their URLs. Each method
 * starts an asynchronous SDK call and passes the outcome to the caller's wrapper. The class is a
 * lazily created singleton.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.util.List;

import net.evvera.android.tu.bmob_service.BaseService;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;

public class BaseServiceImpl implements BaseService {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile BaseServiceImpl INSTANCE;

    private BaseServiceImpl() {

    }

    public static BaseServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (BaseServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 根据一个Bmob数据在一个关系中查找相关的数据
     */
    @Override
    public <T extends BmobObject> void getRelationData(Context context, String objectId, String key,
                                                       String[] includes, Class<? extends BmobObject> clazz,
                                                       final BmobDataWrapper.HasDataWrapper<List<T>> wrapper) {
        try {
            // clazz needs an accessible no-argument constructor. The new object is a stub that
            // only carries objectId and serves as the pointer naming the record that owns the
            // relation.
            BmobObject object = clazz.newInstance();
            object.setObjectId(objectId);

            BmobQuery<T> query = new BmobQuery<>();

            query.addWhereRelatedTo(key, new BmobPointer(object));

            String include = "";
            // Joins the include keys with commas: {"Author","Image"} becomes "Author,Image", and a
            // single key stays unchanged. includes must not be null because its length is read.
            for (int i = 0, count = includes.length; i < count; i++) {
                if (i != 0) {
                    include += "," + includes[i];
                } else {
                    include = includes[i];
                }
            }
            // Each listed pointer key is returned as its full object rather than a bare pointer.
            query.include(include);

            query.findObjects(context, new FindListener<T>() {
                @Override
                public void onSuccess(List<T> list) {
                    wrapper.onSuccess(list);
                }

                @Override
                public void onError(int i, String s) {
                    wrapper.onFailure(i, s);
                }
            });
        } catch (InstantiationException e) {
            // If the stub cannot be created, the stack trace is printed and the wrapper receives
            // no callback at all.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadSingleFile(final Context context, String path, final BmobDataWrapper.HasDataWrapper<String> wrapper) {
        // The File is built from path as given. bmobFile is final so the listener can read its URL
        // once the upload completes.
        final BmobFile bmobFile = new BmobFile(new File(path));

        bmobFile.uploadblock(context, new UploadFileListener() {
            @Override
            public void onSuccess() {
                // The URL is read from the same BmobFile inside this callback, after uploadblock
                // has finished.
                wrapper.onSuccess(bmobFile.getFileUrl(context));
            }

            @Override
            public void onProgress(Integer value) {
            }

            @Override
            public void onFailure(int code, String msg) {
                wrapper.onFailure(code, msg);
            }
        });
    }

    @Override
    public void uploadPhotos(Context context, final String[] imgPaths, final BmobDataWrapper.HasDataWrapper<List<String>> wrapper) {
        BmobFile.uploadBatch(context, imgPaths, new UploadBatchListener() {

            @Override
            public void onSuccess(List<BmobFile> list, List<String> urls) {
                // A success callback is forwarded only when it carries one URL per path. With 3
                // paths, a callback with 2 URLs is ignored and one with 3 reaches the wrapper.
                if (urls.size() == imgPaths.length) {
                    wrapper.onSuccess(urls);
                }
            }

            @Override
            public void onProgress(int i, int i1, int i2, int i3) {

            }

            @Override
            public void onError(int i, String s) {
                // Any batch upload error goes straight to the wrapper with the SDK's code and
                // message.
                wrapper.onFailure(i, s);
            }
        });
    }
}
