/*
 * Bmob child record; Age and isMale use wrapper types, so they stay null until set.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;

public class Baby extends BmobObject{

    public BmobFile avatar;

    public Integer Age;

    public BmobDate Birthday;

    public String NickName;

    public Boolean isMale;


}
