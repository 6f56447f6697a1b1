/*
 * Classifies the device as big screen, tablet or phone from resource flags and builds identifying
 * strings for it from Build fields and the app variant. The constructor fixes the identifier and
 * type once; the getters then combine them with live Build and display data.
 */
package com.lanvonex.core.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import app.base.AppVariant;

import device.DeviceInfo;

public class DeviceIdentifier {
    public enum Type {
        ANDROID_BIGSCREEN,
        ANDROID_TABLET,
        ANDROID_PHONE
    }

    private final String deviceIdentifier;
    private final AppVariant variant;
    private final Type type;

    public DeviceIdentifier(Resources resources, AppVariant variant) {
        this.variant = variant;
        // tv_ui is checked first, so a device with both tv_ui and tablet_ui set counts as big
        // screen; download support only decides between "android_stb" and "android_bigscreen".
        if (resources.getBoolean(mg.telma.tvplay.R.bool.tv_ui)) {
            if (variant.supportsDownloads()) {
                deviceIdentifier = "android_stb";
            } else {
                deviceIdentifier = "android_bigscreen";
            }
            type = Type.ANDROID_BIGSCREEN;
        } else if (resources.getBoolean(mg.telma.tvplay.R.bool.tablet_ui)) {
            deviceIdentifier = "android_tablet";
            type = Type.ANDROID_TABLET;
        } else {
            deviceIdentifier = "android";
            type = Type.ANDROID_PHONE;
        }
    }

    public String getDeviceBrand() {
        return DeviceInfo.getInstance().isNotEmpty(Build.BRAND) ? Build.BRAND : "";
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceModel() {
        return DeviceInfo.getInstance().isNotEmpty(Build.MODEL) ? Build.MODEL : "";
    }

    public String getDeviceType(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example for a phone on SDK 30 with a 1080 by 2340 display: "android 30/tvapp_<version
        // name>/<manufacturer>/<model>/<product>/1080x2340".
        return getDeviceIdentifier() + " " + Build.VERSION.SDK_INT + "/tvapp_" + variant.getVersionName() + "/" + Build.MANUFACTURER
                + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + size.x + "x" + size.y;
    }

    public Type getType() {
        return type;
    }
}
