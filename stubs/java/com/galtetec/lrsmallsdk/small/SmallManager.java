package com.galtetec.lrsmallsdk.small;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

/** Stand-in for the maker's small SDK. */
public class SmallManager {
    private static final SmallManager INSTANCE = new SmallManager();
    private Context context;
    private String uid, appId, junhaiChannel, secret;

    public static SmallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String junhaiChannel, String secret) {
        this.context = context;
        this.appId = appId;
        this.junhaiChannel = junhaiChannel;
        this.secret = secret;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Context getContext() {
        return context;
    }

    public String getUid() {
        return uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getJunhaiChannel() {
        return junhaiChannel;
    }

    public String getSecret() {
        return secret;
    }

    public String getGameVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getUseragent() {
        return WebSettings.getDefaultUserAgent(context);
    }
}
