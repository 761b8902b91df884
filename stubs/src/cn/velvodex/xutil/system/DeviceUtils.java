// Stand-in for XUtil's DeviceUtils: the device's brand and model from android.os.Build.
package cn.velvodex.xutil.system;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
