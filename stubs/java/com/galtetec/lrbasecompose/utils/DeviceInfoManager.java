package com.galtetec.lrbasecompose.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galtetec.lrsmallsdk.small.SmallManager;

import java.util.UUID;

/** Stand-in for the maker's base SDK. */
public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return SmallManager.getInstance().getContext();
    }

    public String getOS() {
        return "android";
    }

    public String getIMEI() {
        try {
            return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getDeviceUUID() {
        SharedPreferences preferences = context().getSharedPreferences("lr_device", Context.MODE_PRIVATE);
        if (!preferences.contains("uuid")) {
            preferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
        return preferences.getString("uuid", "");
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getAndroidID() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
