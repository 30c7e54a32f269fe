/*
 * Turns the SDK's video events for one show into AdvManager callbacks, logging and reporting each
 * event first. Whether the user is rewarded is decided at close, from the rewarded flag that
 * onAdReward sets. So a reward only counts if onAdReward arrives before the no-argument onAdClose.
 * The flags on the video object keep repeated close and click events from producing more than one
 * callback per show.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.adv.AdvManager;
import cn.norrovia.base.adv.AdvReporter;

import com.meta.android.mpg.cm.api.IAdCallback;

class VideoAdCallback implements IAdCallback.IVideoIAdCallback{
    /**
     * The ad object whose flags and show param this callback reads and updates.
     */
    final ULAdv233UnionVideo video;

    VideoAdCallback(ULAdv233UnionVideo video) {
        this.video = video;
    }

    @Override
    public void onAdShow() {
        ULLog.info( ULAdv233UnionVideo.TAG, "onAdShow");
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdShow",video.getAdvInfo()));
        // Marks full-screen ad state, then the key and the video object as shown, and reports
        // success with the param saved by showAdv.
        AdvManager.onFullScreenAdvShow();
        video.setShowing(true);
        String advKey = video.getAdvKey();
        AdvManager.markShown(advKey);
        AdvManager.callbackShowSuccess(advKey, "展示广告成功",video.getShowParam());
        video.markShown();
    }

    @Override
    public void onAdShowFailed(int msgCode, String msg) {
        String msgShow=String.format("code=%s,msg=%s",msgCode,msg);
        ULLog.error(ULAdv233UnionVideo.TAG, "onAdShowFailed:"+msgShow);
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdShowFailed", video.getAdvInfo(),msgShow));
        // The error is stored on the video, the showing flag cleared, an event sent and the
        // failure passed to AdvManager and handleShowFailed, in that order.
        video.errorMsg = msgShow;
        video.setShowing(false);
        video.sendEvent("eventShow233UnionAdvCallBack", msgShow);
        AdvManager.reportShowFail(video.getAdvKey(), msgShow);
        video.handleShowFailed(video.getShowParam(), msgShow);
        AdvManager.onShowFailed(video.getAdvKey());
    }


    @Override
    public void onAdClose() {
        ULLog.info(ULAdv233UnionVideo.TAG, "onAdClose");
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdClose",video.getAdvInfo()));
        // Only the first close per show runs the callbacks; closed is reset by the next showAdv.
        if(!video.closed){
            video.closed=true;
            video.setShowing(false);
            AdvManager.onFullScreenAdvClose();
            // A close without a prior onAdReward gets the no-reward callback with
            // AdvManager.rewardFailMsg; either way callbackClose follows.
            if(video.rewarded){
                AdvManager.callbackReward( video.getAdvKey(), "展示广告成功",null,video.getShowParam());
                video.handleShowSuccess();
            }else {
                AdvManager.callbackNoReward( video.getAdvKey(), AdvManager.rewardFailMsg,video.getShowParam());
            }
            AdvManager.callbackClose( video.getAdvKey(), video.getShowParam());
        }
    }

    @Override
    public void onAdClose(Boolean rewardVerify) {
        ULLog.info(ULAdv233UnionVideo.TAG, "onAdClose:"+rewardVerify);
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdClose:"+rewardVerify,video.getAdvInfo()));
    }

    @Override
    public void onAdReward() {
        ULLog.info( ULAdv233UnionVideo.TAG, "onAdReward");
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdReward",video.getAdvInfo()));
        // Read at close time to pick between the reward and no-reward callbacks.
        video.rewarded=true;
    }

    @Override
    public void onAdClickSkip() {
        ULLog.info(ULAdv233UnionVideo.TAG, "onAdClickSkip");
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv", "onAdClickSkip",video.getAdvInfo()));
    }

    @Override
    public void onAdClick() {
        ULLog.info( ULAdv233UnionVideo.TAG, "onAdClick");
        AdvReporter.getInstance().report(AdvReporter.getInstance().buildMessage( ULAdv233UnionVideo.TAG, "showAdv","onAdClick",video.getAdvInfo()));
        // Repeated clicks in one show are reported to AdvManager once.
        if(!video.clicked){
            video.clicked=true;
            AdvManager.callbackClick( video.getAdvKey(), "点击广告",null,video.getShowParam());
        }
    }
}
