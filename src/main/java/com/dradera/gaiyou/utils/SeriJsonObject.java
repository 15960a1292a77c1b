package com.dradera.gaiyou.utils;

import java.io.Serializable;

import org.json.JSONObject;

public class SeriJsonObject extends JSONObject  implements Serializable{

    private transient JSONObject json;

    public SeriJsonObject(JSONObject json) {
        this.json = json;
    }
}
