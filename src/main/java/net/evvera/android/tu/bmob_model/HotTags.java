/*
 * Bmob record holding a single Name string.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

/** 发现频道-搜索框中的部分热搜标签 */
public class HotTags extends BmobObject {

    public String Name;
}
