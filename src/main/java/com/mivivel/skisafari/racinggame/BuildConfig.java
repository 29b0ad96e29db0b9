package com.mivivel.skisafari.racinggame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
