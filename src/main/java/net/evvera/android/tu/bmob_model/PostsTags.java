/*
 * Bmob record holding a single Name string.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class PostsTags extends BmobObject {

    public String Name;
}
