package com.zalvolia.chaos.slrclub;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
