package com.belvalin.android.library.uikit;

/**
 * Constants fixed at build time for this library; DEBUG is false and BUILD_TYPE is release.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.belvalin.android.library.uikit";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.2";

}
