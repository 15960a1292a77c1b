package com.dradera.zashield.fnetwork;

import com.google.gson.reflect.TypeToken;

/**
 * Holds only RawTypeToken, so it offers nothing beyond a default constructor.
 */
public class JsonUtil {

    /**
     * Final, package-private TypeToken subclass given no type argument here.
     */
    static final class RawTypeToken extends TypeToken {}
}
