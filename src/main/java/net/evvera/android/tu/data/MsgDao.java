/*
 * Contract for saving chat user info and listing the saved entries.
 */
package net.evvera.android.tu.data;

import java.util.List;

import net.evvera.android.tu.model.ChatUserInfo;

public interface MsgDao {
    void saveChatUser(ChatUserInfo chatUserInfo);
    List<ChatUserInfo> getChatUserInfoList();
}
