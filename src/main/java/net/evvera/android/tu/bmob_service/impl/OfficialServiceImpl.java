/*
 * Fetches every OfficialNotice row from Bmob in one unfiltered query with no paging. The list, or
 * the error code and message, goes to the caller's wrapper. A single shared instance comes from
 * getInstance.
 */
package net.evvera.android.tu.bmob_service.impl;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import net.evvera.android.tu.bmob_model.OfficialNotice;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.OfficialService;

public class OfficialServiceImpl implements OfficialService{

    /**
     * Shared instance; volatile so that threads reading it outside the lock see a fully
     * constructed object.
     */
    private static volatile OfficialServiceImpl INSTANCE;

    private OfficialServiceImpl() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static OfficialServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (BaseServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OfficialServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取所有官方公告
     */
    @Override
    public void getOfficialNotivies(Context context, final BmobDataWrapper.HasDataWrapper<List<OfficialNotice>> wrapper) {
        // No condition, order or limit is set on this query.
        BmobQuery<OfficialNotice> query = new BmobQuery<>();
        query.findObjects(context, new FindListener<OfficialNotice>() {
            @Override
            public void onSuccess(List<OfficialNotice> list) {
                wrapper.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                wrapper.onFailure(i, s);
            }
        });
    }
}
