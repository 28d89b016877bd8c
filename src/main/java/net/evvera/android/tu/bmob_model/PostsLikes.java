/*
 * Bmob record type that declares no fields of its own.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class PostsLikes extends BmobObject {
}
