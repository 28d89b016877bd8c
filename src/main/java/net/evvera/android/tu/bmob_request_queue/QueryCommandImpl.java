/*
 * Adapts a Bmob query to the QueryCommand interface: execute() runs findObjects asynchronously
 * with the stored context and relays either the found list or the error message to the given
 * CommandListener.
 */
package net.evvera.android.tu.bmob_request_queue;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

/**
 * @ Description: 请求方法的封装
 */
public class QueryCommandImpl<T> implements QueryCommand<T>{
    private BmobQuery<T> query;// Bmob查询语句
    private Context context;// Bmob 需要的context


    public QueryCommandImpl(BmobQuery<T> query, Context context) {
        this.query = query;
        this.context = context;
    }

    @Override
    public void execute(final CommandListener<T> commandListener) {
        query.findObjects(context, new FindListener<T>() {
            @Override
            public void onSuccess(List<T> list) {
                commandListener.onSuccess(list);
            }

            @Override
            public void onError(int i, String s) {
                // Only the message reaches the listener; the numeric code i is dropped, as onFail
                // accepts just a String.
                commandListener.onFail(s);
            }
        });

    }
}
