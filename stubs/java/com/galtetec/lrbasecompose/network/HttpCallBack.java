package com.galtetec.lrbasecompose.network;

/** Stand-in for the maker's base SDK. */
public abstract class HttpCallBack<T> {
    public abstract void onSuccess(T data, int httpCode, String httpMsg);

    public void onError(T data, int httpCode, String httpMsg) {
    }
}
