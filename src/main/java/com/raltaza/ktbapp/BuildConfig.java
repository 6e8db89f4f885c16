package com.raltaza.ktbapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
