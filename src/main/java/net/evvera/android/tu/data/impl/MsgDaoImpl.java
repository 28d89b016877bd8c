/*
 * Single, lazily created implementation of MsgDao. It also defines the key names for message
 * history and chat user info. The instance is built on the first getInstance call and reused after
 * that.
 */
package net.evvera.android.tu.data.impl;

import java.util.List;

import net.evvera.android.tu.data.MsgDao;
import net.evvera.android.tu.model.ChatUserInfo;

public class MsgDaoImpl implements MsgDao{
    private static MsgDaoImpl instance;

    public static final String MSG_HISTORY = "msgHistory";
    public static final String CHAT_USER_INFO = "chat_user_info";

    public static MsgDaoImpl getInstance() {
        if(instance == null){
            instance = new MsgDaoImpl();
        }
        return instance;
    }

    @Override
    public void saveChatUser(ChatUserInfo chatUserInfo) {

    }

    @Override
    public List<ChatUserInfo> getChatUserInfoList() {
        return null;
    }

}
