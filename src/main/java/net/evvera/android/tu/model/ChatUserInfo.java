package net.evvera.android.tu.model;

/**
 * A chat user record kept by MsgDao. It carries no fields yet.
 */
public class ChatUserInfo {
}
