// Stand-in for MobTech ShareSDK's WechatMoments platform class: its NAME for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
