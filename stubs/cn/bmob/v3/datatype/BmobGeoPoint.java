/*
 * Working replacement for the cloud data SDK's geographic point, written from the app's calls only.
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;

public class BmobGeoPoint implements Serializable {

    private String __type = "GeoPoint";

    private double latitude;

    private double longitude;

    public BmobGeoPoint() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
