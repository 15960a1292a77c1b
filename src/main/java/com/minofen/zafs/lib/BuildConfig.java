package com.minofen.zafs.lib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
