package com.galtetec.lrsmallsdk.utils;

import android.util.Log;

/** Stand-in for the maker's small SDK: its log. */
public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
