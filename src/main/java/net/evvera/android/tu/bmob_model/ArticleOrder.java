/*
 * Bmob record with a text content string, an integer index and an image file.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class ArticleOrder extends BmobObject {

    public String Content;

    public int index;

    public BmobFile Image;

}
