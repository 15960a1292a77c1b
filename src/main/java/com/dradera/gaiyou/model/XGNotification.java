package com.dradera.gaiyou.model;

import java.io.Serializable;

/**
 * A push notification as shown by the XG push service: message id, title, content, action type,
 * the activity it opens and the local time it was shown (yyyy-MM-dd HH:mm:ss).
 */
public class XGNotification implements Serializable {

    private long msg_id;
    private String title;
    private String content;
    private int notificationActionType;
    private String activity;
    private String update_time;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
