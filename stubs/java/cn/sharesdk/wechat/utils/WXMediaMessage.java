// Stand-in for MobTech ShareSDK's WeChat message (cn.sharesdk.wechat.utils): the media object a
// WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String title;
    public String description;
    public Object mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
