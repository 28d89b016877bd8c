/*
 * Bmob record with a cover image file, a BmobRelation named Articles, a title and an integer type.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

public class DiscoveryChannel extends BmobObject {

    public BmobFile CoverImage;

    public BmobRelation Articles;

    public String Title;

    public int Type;

}
