package net.evvera.android.tu.bmob_request_queue;

/**
 * @ Description: 定义命令模式接口
 */
public interface QueryCommand<T> {
    /**
     * 执行查询
     * @param commandListener CommandListener 查询回调
     */
    void execute(CommandListener<T> commandListener);
}
