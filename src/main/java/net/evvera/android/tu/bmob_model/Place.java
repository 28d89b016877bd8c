/*
 * Bmob record pairing name and address text with a BmobGeoPoint location.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobGeoPoint;

public class Place extends BmobObject{

    public String Address;

    public BmobGeoPoint Location;

    public String Name;
}
