// Stand-in for the 233 ad SDK's init callback (com.meta.android.mpg.cm).
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int msgCode, String msg);
}
