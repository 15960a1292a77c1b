// Stand-in for Tencent XG push (com.tencent.android.tpush): a plain local push stand-in, no push server.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    /** The notification was opened. */
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    /** The notification was cleared. */
    public static final long NOTIFACTION_DELETED_TYPE = 2L;

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent, long actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", actionType=" + actionType + "]";
    }
}
