/*
 * Bmob record pairing an index with text, a URL and an isText flag.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class ArticleItem extends BmobObject {

    public int index;
    public String text;
    public String url;
    public boolean isText;
}
