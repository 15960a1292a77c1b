package com.dradera.gaiyou;

public final class BuildConfig {}
