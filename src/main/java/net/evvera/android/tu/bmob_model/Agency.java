/*
 * Bmob backend record holding a Place for its address, a BmobRelation field, a BmobFile cover
 * image, an integer score and several text fields.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

public class Agency extends BmobObject{

    public Place Address;

    public String AgeRange;

    public BmobRelation Classes;

    public BmobFile CoverImage;

    public String Introduction;

    public String Name;

    public int Score;

    public String SubLocality;

    public String Telephone;

}
