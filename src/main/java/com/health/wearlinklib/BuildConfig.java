package com.health.wearlinklib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
