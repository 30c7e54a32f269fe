// Stand-in for the 233 ad SDK's ad callbacks (com.meta.android.mpg.cm).
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int msgCode, String msg);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClose(Boolean rewardVerify);

        void onAdReward();

        void onAdClickSkip();
    }
}
