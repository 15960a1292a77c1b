package com.dradera.zashield.fnetwork;

import com.google.gson.reflect.TypeToken;

/**
 * Final, package-private TypeToken subclass given no type argument here.
 */
final class JsonUtil$1 extends TypeToken {}
