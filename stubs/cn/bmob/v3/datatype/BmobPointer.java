/*
 * Working replacement for the cloud data SDK's pointer, written from the app's calls only: it
 * names one stored object (its table and objectId), for relation and equality queries.
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;

import cn.bmob.v3.BmobObject;

public class BmobPointer implements Serializable {

    private final BmobObject target;

    public BmobPointer(BmobObject target) {
        this.target = target;
    }

    public BmobObject getTarget() {
        return target;
    }
}
