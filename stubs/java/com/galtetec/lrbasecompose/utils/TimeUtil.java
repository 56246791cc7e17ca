package com.galtetec.lrbasecompose.utils;

/** Stand-in for the maker's base SDK. */
public class TimeUtil {
    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
