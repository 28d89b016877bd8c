/*
 * Working replacement for the cloud data SDK's stored object, written from the app's calls only.
 * A model class extends it; save/update/delete and the batch calls write through LocalCloud on
 * the calling thread and answer on the main thread afterwards. update writes the object's
 * non-null fields (primitives always) over the stored row and leaves the other stored fields.
 */
package cn.bmob.v3;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {

    String objectId;

    String createdAt;

    String updatedAt;

    /** Changes applied in call order at the next save/update, by field: {"increment", Number} or {"add"|"addUnique"|"removeAll", List}. */
    transient Map<String, List<Object[]>> pending;

    public BmobObject() {
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void save(Context context, SaveListener listener) {
        insertBatch(context, Collections.<BmobObject>singletonList(this), listener);
    }

    public void update(Context context, UpdateListener listener) {
        updateBatch(context, Collections.<BmobObject>singletonList(this), listener);
    }

    public void delete(Context context, final DeleteListener listener) {
        BmobException error = null;
        try {
            if (objectId == null) throw new BmobException(LocalCloud.NO_OBJECT_ID, "objectId is null");
            if (!LocalCloud.get(context).delete(LocalCloud.table(getClass()), objectId)) {
                throw new BmobException(LocalCloud.NOT_FOUND, "object not found for " + objectId);
            }
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess();
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    public void insertBatch(Context context, List<BmobObject> objects, final SaveListener listener) {
        // The write is finished before insertBatch returns, whereas the SDK saves over the network
        // in the background. Only the timing of the listener call matches the SDK.
        final BmobException failure = store(context, objects, true);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess();
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    public void updateBatch(Context context, List<BmobObject> objects, final UpdateListener listener) {
        final BmobException failure = store(context, objects, false);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess();
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    static BmobException store(Context context, List<? extends BmobObject> objects, boolean insert) {
        try {
            LocalCloud.get(context).store(objects, insert);
            return null;
        } catch (BmobException e) {
            return e;
        } catch (RuntimeException e) {
            return new BmobException(LocalCloud.OTHER, e.toString());
        }
    }

    public void increment(String key, Number amount) {
        change(key, "increment", amount);
    }

    public void add(String key, Object value) {
        change(key, "add", Collections.singletonList(value));
    }

    public void addUnique(String key, Object value) {
        change(key, "addUnique", Collections.singletonList(value));
    }

    public void removeAll(String key, Collection<?> values) {
        change(key, "removeAll", values == null ? new ArrayList<Object>() : new ArrayList<Object>(values));
    }

    private void change(String key, String kind, Object value) {
        if (pending == null) pending = new LinkedHashMap<>();
        List<Object[]> changes = pending.get(key);
        if (changes == null) pending.put(key, changes = new ArrayList<>());
        changes.add(new Object[]{kind, value});
    }
}
