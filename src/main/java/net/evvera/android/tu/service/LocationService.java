/*
 * Creates one shared instance lazily on the first getInstance, taking the LocationManager from the
 * application object. Each coordinate call does its own lookup, so latitude and longitude read one
 * after the other can come from different fixes.
 */
package net.evvera.android.tu.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.evvera.android.tu.TUApplication;

/**
 * The device's last known location, from the GPS provider or else the network provider. Needs
 * the location permission.
 */
public class LocationService {
    private static LocationService mService;
    private LocationManager mLocationManager;

    private LocationService() {
        mLocationManager = (LocationManager) TUApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationService getInstance() {
        if (mService == null) {
            mService = new LocationService();
        }
        return mService;
    }

    /**
     * 0 while no location is known.
     */
    public double getLatitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLatitude();
    }

    /**
     * 0 while no location is known.
     */
    public double getLongitude() {
        Location location = getLastKnownLocation();
        return location == null ? 0 : location.getLongitude();
    }

    private Location getLastKnownLocation() {
        // GPS is asked first. The network provider is asked only when GPS has no stored fix, and
        // null is returned when neither provider has one.
        Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }
}
