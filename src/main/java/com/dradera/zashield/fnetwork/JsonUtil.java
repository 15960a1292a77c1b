package com.dradera.zashield.fnetwork;

/**
 * Declares no members, so it offers nothing beyond a default constructor.
 */
public class JsonUtil {
}
