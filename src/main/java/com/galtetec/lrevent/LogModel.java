/*
 * Builds signed report requests for in-game events and ad events and posts them over HTTP. Each
 * upload method reads the user id, app id and channel, and returns without sending if any of them
 * is empty. It then fills a map with device and game fields, adds a signature from getSign, and
 * posts the map with an HttpHelper built from getHttpBuilder. The signature must be added after
 * every other field, because getSign hashes the map as it stands at that moment. Responses are
 * only logged; nothing is returned to the caller.
 */
package com.galtetec.lrevent;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtetec.lrbasecompose.network.HttpCallBack;
import com.galtetec.lrbasecompose.network.HttpHelper;
import com.galtetec.lrbasecompose.utils.DeviceInfoManager;
import com.galtetec.lrbasecompose.utils.HashUtils;
import com.galtetec.lrbasecompose.utils.SmallLog;
import com.galtetec.lrbasecompose.utils.TimeUtil;
import com.galtetec.lrsmallsdk.LrSdkInfo;
import com.galtetec.lrsmallsdk.small.Constant;
import com.galtetec.lrsmallsdk.small.SmallManager;
import com.galtetec.lrsmallsdk.small.entity.InitEntity;
import com.galtetec.lrsmallsdk.utils.LogUtil;
import com.galtetec.lrsmallsdk.utils.MiitHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class LogModel {

    /***
     * 游戏中
     * */
    public void uploadGame(Activity activity, String event,Map<String,Object> map){
        LogUtil.i("LogModel","start to get init data");
        String uid =SmallManager.getInstance().getUid();
        LogUtil.i("LogModel","the uid is " + uid);
        // An empty uid ends the call with no request and no callback; the app id and channel
        // checks below work the same way.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        String appId = LrSdkInfo.getAppId();
        LogUtil.i("LogModel","the appId is " + appId);
        if(TextUtils.isEmpty(appId)){
            return;
        }
        String junhaiChannel = LrSdkInfo.getChannelId();
        LogUtil.i("LogModel","the junhaiChannel is " + junhaiChannel);
        if(TextUtils.isEmpty(junhaiChannel)){
            return;
        }
        HashMap<String,Object> requestMap = new HashMap<>();
        requestMap.put("uid",uid);
        requestMap.put("app_id",appId);
        // The channel id is sent under the key "ld".
        requestMap.put("ld",junhaiChannel);
        requestMap.put("os", DeviceInfoManager.getInstance().getOS());
        requestMap.put("imei",DeviceInfoManager.getInstance().getIMEI());
        requestMap.put("device_id",DeviceInfoManager.getInstance().getDeviceUUID());
        requestMap.put("gv",SmallManager.getInstance().getGameVersion());
        requestMap.put("model",DeviceInfoManager.getInstance().getDeviceName());
        requestMap.put("time", TimeUtil.unixTimeString());
        requestMap.put("event",event);
        requestMap.put("osv", Build.VERSION.RELEASE);
        requestMap.put("sdkv", "1.0");
        requestMap.put("oaid",MiitHelper.getInstance().getOaid());
        requestMap.put("ua",SmallManager.getInstance().getUseragent());
        requestMap.put("and_id",DeviceInfoManager.getInstance().getAndroidID());
        // Extra fields are serialised into a single JSON string under "text", and only when the
        // map has entries. LrEventApi passes an empty map, so its reports carry no "text" key.
        if(map != null&&map.size()>0){
            requestMap.put("text",new Gson().toJson(map));
        }
        // The signature covers every key put so far and is not part of its own input. A field put
        // after this line would be sent but not signed.
        requestMap.put("sign",getSign(requestMap));
        HttpHelper httpHelper = getHttpBuilder()
                .setRequestTime(2, true)
                .setTime(10)
                .build();
        // Both callbacks only log the HTTP code, and the InitEntity body is never read, so the
        // caller cannot learn whether the upload succeeded.
        httpHelper.doPost(Constant.URL_LOG_COMMON, requestMap, new HttpCallBack<InitEntity>() {
            @Override
            public void onSuccess(InitEntity data,int httpCode,String httpMsg) {
                LogUtil.i("MainModel","request log success"+httpCode);
            }

            @Override
            public void onError(InitEntity data,int httpCode,String httpMsg) {
                super.onError(data,httpCode,httpMsg);
                LogUtil.i("MainModel","request log error "+httpCode);
            }
        });
    }
    /***
     * 广告事件上报
     * */
    public void uploadAd(Activity activity, int event, int platform, String type, String codeId){
        SmallManager.getInstance().getContext();
        LogUtil.i("LogModel","start to get init data");
        String uid =SmallManager.getInstance().getUid();
        LogUtil.i("LogModel","the uid is " + uid);
        if(TextUtils.isEmpty(uid)){
            return;
        }
        // Unlike uploadGame, the app id and channel come from SmallManager instead of LrSdkInfo.
        String appId = SmallManager.getInstance().getAppId();
        LogUtil.i("LogModel","the appId is " + appId);
        if(TextUtils.isEmpty(appId)){
            return;
        }
        String junhaiChannel = SmallManager.getInstance().getJunhaiChannel();
        LogUtil.i("LogModel","the junhaiChannel is " + junhaiChannel);
        if(TextUtils.isEmpty(junhaiChannel)){
            return;
        }
        HashMap<String,Object> requestMap = new HashMap<>();
        requestMap.put("uid",uid);
        requestMap.put("app_id",appId);
        requestMap.put("ld",junhaiChannel);
        requestMap.put("os", DeviceInfoManager.getInstance().getOS());
        requestMap.put("imei",DeviceInfoManager.getInstance().getIMEI());
        requestMap.put("device_id",DeviceInfoManager.getInstance().getDeviceUUID());
        requestMap.put("gv",SmallManager.getInstance().getGameVersion());
        requestMap.put("model",DeviceInfoManager.getInstance().getDeviceName());
        requestMap.put("code_id",codeId);
        // Platform and event are boxed ints; getSign turns them into text with String.valueOf, so
        // 3 is signed as "3".
        requestMap.put("platform",platform);
        requestMap.put("type",type);
        requestMap.put("time", TimeUtil.unixTimeString());
        requestMap.put("event",event);
        requestMap.put("osv", Build.VERSION.RELEASE);
        requestMap.put("sdkv", "1.0");
        requestMap.put("oaid",MiitHelper.getInstance().getOaid());
        requestMap.put("ua",SmallManager.getInstance().getUseragent());
        requestMap.put("and_id",DeviceInfoManager.getInstance().getAndroidID());
        requestMap.put("sign",getSign(requestMap));
        HttpHelper httpHelper = getHttpBuilder()
                .setRequestTime(2, true)
                .setTime(10)
                .build();
        httpHelper.doPost(Constant.URL_LOG_AD, requestMap, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int httpCode, String httpMsg) {
                LogUtil.i("MainModel","request log success"+httpCode+" "+httpMsg);
            }

            @Override
            public void onError(Object data,int httpCode,String httpMsg) {
                super.onError(data,httpCode,httpMsg);
                LogUtil.i("MainModel","request log error "+httpCode);
            }
        });
    }

    /**
     * Returns a new builder set to SDK type 1 on each call. Callers add their timing settings and
     * then call build.
     */
    public HttpHelper.Builder getHttpBuilder() {
        HttpHelper.Builder builder = new HttpHelper.Builder();
        builder.setSdkType(1);
        return builder;
    }

    /**
     * Joins every entry as key=value in ascending key order and drops the trailing '&'. It then
     * appends the secret from SmallManager and returns the MD5 of that string. For example,
     * {uid=7, app_id=a} gives md5("app_id=a&uid=7" + secret).
     */
    public static String getSign(Map<String, Object> params) {
        String sign = "";
        /*以上参数，按照参数名字母序排列
        */
        SortedSet<String> sortedKeys = new TreeSet<>(params.keySet()); //key的TreeSet集合
        for (String key : sortedKeys) {
            // A null value is signed as the text "null".
            String value = String.valueOf(params.get(key)); //value在map中通过key（已排序好的）获得
            sign += key + "=" + value + "&";
        }
        /*sign去掉最后一个&符号，再拼接特定字符app_secret*/
        sign = sign.substring(0, sign.length() - 1);
        SmallLog.show("BaseModel","the sign is "+ sign);
        // The secret is appended directly, with no separator after the last value.
        sign = HashUtils.md5(sign+SmallManager.getInstance().getSecret());
        return sign;
    }

    /**
     * Formats a code and a message, e.g. (404, "Not Found") gives "[404] Not Found".
     */
    public static String getHttpErrorMsg(int code,String msg){
        return "["+code+"] "+msg;
    }

}
