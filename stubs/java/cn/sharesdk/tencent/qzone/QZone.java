// Stand-in for MobTech ShareSDK's QZone platform class: its NAME for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
