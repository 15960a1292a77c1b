/*
 * Turns a raw response string into a wrapper holding a success flag, code, message and data text.
 */
package com.dradera.zashield.fnetwork;

public interface JsonUnPacker {
    public JsonWrapper parse(String result);

    public interface JsonWrapper {
        public boolean isSuccess();
        public int getCode();
        public String getMessage();
        public String getData();
    }
}
