package net.evvera.android.tu.util;

import android.os.Build;

/**
 * Facts about this device, read from {@link Build}.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, e.g. "6.0".
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
