package com.library.ad.core;

/**
 * 广告事件监听
 */
@SuppressWarnings("unused")
public interface IOnAdEventListener {
    //广告展示时间结束
    void onAdTimeOver(AdInfo info, int ecpm);

    //广告点击
    void onClick(AdInfo info, int ecpm);

    //广告曝光，多用于统计
    void onShow(AdInfo info, int ecpm);

    //广告关闭
    void onClose(AdInfo info, int ecpm);

    //广告可跳过
    void onAdSkip(AdInfo info, int ecpm);

    //激励视频用户行为完成
    void onUserEarnedReward(AdInfo info, int ecpm);

    /**
     * 激励视频广告显示失败。
     *
     * @param info 请求配置
     * @param code 错误码
     */
    void onRewardedAdFailedToShow(AdInfo info, int code);
}
