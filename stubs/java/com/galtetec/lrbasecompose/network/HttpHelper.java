package com.galtetec.lrbasecompose.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Stand-in for the maker's base SDK: posts on a background thread. */
public class HttpHelper {
    private int sdkType, retryCount, time;
    private boolean retry;

    public <T> void doPost(String url, Map<String, Object> params, HttpCallBack<T> callBack) {
        new Thread(() -> {
            for (int tryCount = 0; ; tryCount++) {
                try {
                    post(url, params, callBack);
                    return;
                } catch (IOException e) {
                    if (!retry || tryCount >= retryCount) {
                        callBack.onError(null, -1, e.toString());
                        return;
                    }
                }
            }
        }).start();
    }

    private <T> void post(String url, Map<String, Object> params, HttpCallBack<T> callBack) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(time * 1000);
        connection.setReadTimeout(time * 1000);
        connection.setRequestProperty("sdk-type", String.valueOf(sdkType));
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            callBack.onError(null, code, connection.getResponseMessage());
            return;
        }
        T data = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        callBack.onSuccess(data, code, connection.getResponseMessage());
    }

    public static class Builder {
        private final HttpHelper helper = new HttpHelper();

        public Builder setSdkType(int sdkType) {
            helper.sdkType = sdkType;
            return this;
        }

        public Builder setRequestTime(int retryCount, boolean retry) {
            helper.retryCount = retryCount;
            helper.retry = retry;
            return this;
        }

        public Builder setTime(int time) {
            helper.time = time;
            return this;
        }

        public HttpHelper build() {
            return helper;
        }
    }
}
