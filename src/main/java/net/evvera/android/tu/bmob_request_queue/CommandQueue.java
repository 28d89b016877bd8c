/*
 * Stores query commands under keys 0, 1, 2 in insertion order; execute() runs only the key-0
 * command, whose listener callbacks are empty.
 */
package net.evvera.android.tu.bmob_request_queue;

import android.util.SparseArray;

import java.util.List;

/**
 * @ Description: 命令队列
 */
public class CommandQueue<T> {
    private SparseArray<QueryCommand<T>> REQUESTS = new SparseArray<>();

    public void addRequest(QueryCommand<T> requset) {
        // With no removals, keys stay 0..n-1, so the size is the next free key: after two adds it
        // is 2.
        int currentCount = REQUESTS.size();

        // 从0开始编号, execute() 从第0个请求开始执行
        REQUESTS.put(currentCount, requset);
    }

    /**
     * At least one request must be added first, since get(0) on an empty SparseArray returns null.
     */
    public void execute() {
        REQUESTS.get(0).execute(new CommandListener<T>() {
            @Override
            public void onSuccess(List<T> datas) {

            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
    }
}
