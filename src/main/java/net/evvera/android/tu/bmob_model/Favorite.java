/*
 * Bmob record linking one collector _User to three BmobRelation fields for articles, classes and
 * agencies.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class Favorite extends BmobObject{

    public BmobRelation Articles;

    public BmobRelation Classes;

    public BmobRelation Agencies;

    public _User Collector;
}
