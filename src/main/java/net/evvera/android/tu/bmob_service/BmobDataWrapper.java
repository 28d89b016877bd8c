package net.evvera.android.tu.bmob_service;

/**
 * @ Description: 异步请求回调
 */
public class BmobDataWrapper {
    /**
     * 有数据的返回策略
     * @param <D> 期望数据类型
     */
    public abstract static class HasDataWrapper<D> {
        /**
         * 查询成功
         * @param data 查询到的数据
         */
        public abstract void onSuccess(D data);

        /**
         * 查询失败
         * @param i 错误代码
         * @param s 错误消息
         */
        public abstract void onFailure(int i, String s);
    }

    /**
     * 无数据返回策略, 用来操作数据库状态无需返回值时获得返回状态
     */
    public abstract static class NoDataWrapper {
        /**
         * 成功返回
         */
        public abstract void onSuccess();

        /**
         * 错误返回
         * @param i 错误代码
         * @param s 错误消息
         */
        public abstract void onFailure(int i, String s);
    }

}
