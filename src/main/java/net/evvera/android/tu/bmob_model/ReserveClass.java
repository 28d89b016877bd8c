/*
 * Bmob booking record pointing to Agency, Classes, Place and _User records, plus name, phone and
 * period text and a nullable Learned flag.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;

public class ReserveClass extends BmobObject{

    public String BabyName;

    public Agency ReserveAgency;

    public Classes ReserveClass;

    public String DatePeriod;

    public _User Author;

    public String ParentName;

    public String PhoneNumber;

    public Boolean Learned;

    public Place TeachPlace;

}
