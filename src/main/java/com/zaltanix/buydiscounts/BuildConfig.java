package com.zaltanix.buydiscounts;

public final class BuildConfig{
        public static final String APPLICATION_ID = "";
        public static final String BUILD_TYPE = "release";
        public static final String FLAVOR = "";
        public static final int VERSION_CODE = 2;
        public static final String VERSION_NAME = "1.0.2";
        public static final boolean DEBUG = Boolean.parseBoolean("true");
}
