package com.dradera.gaiyou.event;

public class CommonEvent {
    private int type = -1;
    private Object data;

    public CommonEvent(int type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    /** Same as getType(): the action code the event was posted with. */
    public int getAction() {
        return type;
    }
}
