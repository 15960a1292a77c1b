// Stand-in for MobTech ShareSDK's Wechat platform class: its NAME for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
