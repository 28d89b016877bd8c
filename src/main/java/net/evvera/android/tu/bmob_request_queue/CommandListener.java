package net.evvera.android.tu.bmob_request_queue;

import java.util.List;

/**
 * @ Description: 查询指令回调接口
 */
public interface CommandListener<T> {
    /**
     * 查询成功
     * @param datas List<T> 收集到的数据列表
     */
    abstract void onSuccess(List<T> datas);

    /**
     * 查询失败
     * @param errorInfo String 错误信息
     */
    abstract void onFail(String errorInfo);

}
