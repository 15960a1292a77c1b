/*
 * Makes a copy of a JSONObject serializable by sending it as JSON text. The constructor copies the
 * source through its string form, writeObject writes that text after the default fields, and
 * readObject reparses it and puts every key back.
 */
package com.dradera.gaiyou.utils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SeriJsonObject extends JSONObject  implements Serializable{

    /**
     * The source object, kept by reference but transient, so it is null after deserialization.
     */
    private transient JSONObject json;

    public SeriJsonObject(JSONObject json) throws JSONException {
        super(json.toString());
        this.json = json;
    }

    /** JSONObject itself is not serializable, so its members travel as their JSON text. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // JSONObject is not Serializable, so its no-arg constructor ran and left this map
            // empty. The text is read after defaultReadObject to mirror the write order.
            JSONObject read = new JSONObject((String) in.readObject());
            for (Iterator<String> keys = read.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, read.get(key));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
