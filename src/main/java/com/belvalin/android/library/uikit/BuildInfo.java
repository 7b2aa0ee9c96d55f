package com.belvalin.android.library.uikit;

/**
 * Constants fixed at build time for this library; debug is false and buildType is release.
 */
public final class BuildInfo {

    public static final boolean debug = false;
    public static final String libraryPackageName = "com.belvalin.android.library.uikit";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 2;
    public static final String versionName = "1.0.2";

}
