/*
 * Marks JSONArray as Serializable without adding state or serialization hooks.
 */
package com.dradera.gaiyou.utils;

import java.io.Serializable;

import org.json.JSONArray;

public class SeriJSONArray extends JSONArray implements Serializable {
}
