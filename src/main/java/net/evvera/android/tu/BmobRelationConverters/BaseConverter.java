/*
 * Holds a Bmob object of type T together with an Android context and the shared BaseService
 * instance; getRelations takes an array of object ids and has an empty body.
 */
package net.evvera.android.tu.BmobRelationConverters;

import android.content.Context;

import cn.bmob.v3.BmobObject;

import net.evvera.android.tu.bmob_service.BaseService;
import net.evvera.android.tu.bmob_service.impl.BaseServiceImpl;

public class BaseConverter<T extends BmobObject> {

    public T t;

    private BaseService mBaseService = BaseServiceImpl.getInstance();
    private Context mContext;

    public BaseConverter(T t, Context context) {
        this.t = t;
        mContext = context;
    }

    public void getRelations(String[] objIds) {

    }
}
