package com.galtetec.lrbasecompose.utils;

import android.util.Log;

/** Stand-in for the maker's base SDK: its log. */
public class SmallLog {
    public static void show(String tag, String msg) {
        Log.i(tag, msg);
    }
}
