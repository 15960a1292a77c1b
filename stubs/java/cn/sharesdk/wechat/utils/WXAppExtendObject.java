// Stand-in for MobTech ShareSDK's WeChat app-extend media object (cn.sharesdk.wechat.utils).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
    public String filePath;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
