/*
 * Working replacement for the cloud data SDK's many-to-many relation, written from the app's
 * calls only. It carries the additions and removals that the owner's save/update applies to the
 * stored relation (a list of objectIds with their class).
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobObject;

public class BmobRelation implements Serializable {

    /** Each entry: {Boolean add, BmobObject object}, in call order. */
    private final List<Object[]> changes = new ArrayList<>();

    public BmobRelation() {
    }

    public void add(BmobObject object) {
        changes.add(new Object[]{Boolean.TRUE, object});
    }

    public void remove(BmobObject object) {
        changes.add(new Object[]{Boolean.FALSE, object});
    }

    public List<Object[]> getChanges() {
        return changes;
    }
}
