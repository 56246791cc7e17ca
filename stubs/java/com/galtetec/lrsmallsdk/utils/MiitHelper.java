package com.galtetec.lrsmallsdk.utils;

/** Stand-in for the device's OAID service: empty, as on a device without it. */
public class MiitHelper {
    private static final MiitHelper INSTANCE = new MiitHelper();

    public static MiitHelper getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
