// Stand-in for MobTech ShareSDK's QQ platform class: its NAME for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
