/*
 * Bmob record for a promotion: cover, explanation and rule files, an author, a name, a nullable
 * Active flag, a BmobDate deadline, and relations for feedbacks and applicants.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;

public class Promotions extends BmobObject{

    public BmobFile CoverImage;
    public String Statement;

    public _User Author;

    public String Name;

    public Boolean Active;

    public BmobRelation Feedbacks;

    public BmobRelation Applicants;

    public BmobFile Explanation;

    public BmobFile PromotionRule;

    public BmobDate Deadline;

    public boolean isUserJoined;
}
