package com.dradera.zashield;

public final class BuildConfig {
}
