package com.galtetec.lrsmallsdk;

import com.galtetec.lrsmallsdk.small.SmallManager;

/** Stand-in for the maker's small SDK. */
public class LrSdkInfo {
    public static String getAppId() {
        return SmallManager.getInstance().getAppId();
    }

    public static String getChannelId() {
        return SmallManager.getInstance().getJunhaiChannel();
    }
}
