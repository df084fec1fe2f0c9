package com.evlevia.jetriangle;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
