/*
 * Sends the current device's details to the server in one POST. The constructor is private, so
 * getInstance, which creates the single instance on first use, is the only way to obtain it.
 */
package net.evvera.android.tu.service;

import java.util.HashMap;
import java.util.Map;

import net.evvera.android.tu.WebClient.WebAccessMethod;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;

public class DeviceApi extends ServiceWhichNeedAccessWebClient {

    private static DeviceApi instance;

    private DeviceApi() {
    }

    public static DeviceApi getInstance() {
        if (instance == null) {
            instance = new DeviceApi();
        }

        return instance;
    }

    /**
     * 更新设备
     */
    public void update(String deviceName, String deviceModel, String os, String deviceVendor, String deviceToken, String deviceType, WebAccessResponseWrapper wrapper) {
        // All six values, including deviceToken, go into the query string rather than a request
        // body; the map holds exactly these six keys.
        Map<String, Object> params = new HashMap<>(6);
        params.put("deviceName", deviceName);
        params.put("deviceModel", deviceModel);
        params.put("os", os);
        params.put("deviceVendor", deviceVendor);
        params.put("deviceToken", deviceToken);
        params.put("deviceType", deviceType);
        MakeWebClientWrapCookieRequest(WebAccessMethod.POST, BASEURL + "Device/Update" + BuildQueryURLParams(params), wrapper);
    }
}
