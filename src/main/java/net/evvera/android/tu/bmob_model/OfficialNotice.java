/*
 * Bmob record with an author _User, a title, content and a ReadStates BmobRelation.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class OfficialNotice extends BmobObject {

    public _User Author;
    public String Content;
    public String Title;
    public BmobRelation ReadStates;
}
