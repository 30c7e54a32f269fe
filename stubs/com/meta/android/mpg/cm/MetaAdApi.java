// Stand-in for the 233 ad SDK (com.meta.android.mpg.cm): no ad service is reached. Init fails on an empty app key and
// succeeds otherwise; a video show fails before a successful init, else plays a watched video's callbacks in order.
package com.meta.android.mpg.cm;

import android.content.Context;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Context context, String appKey, InitCallback callback) {
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) callback.onInitSuccess();
        else callback.onInitFailed(1001, "app key is empty");
    }

    public String getApiVersion() {
        return "stand-in 1.0";
    }

    public void showVideoAd(IAdCallback.IVideoIAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(1002, "sdk is not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
