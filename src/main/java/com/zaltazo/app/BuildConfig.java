package com.zaltazo.app;

/**
 * Compile-time constants.
 */
public final class BuildConfig {

    /** Website URL. */
    public static final String WEB_URL = "https://webportal.example/";

    /** Host of {@link #WEB_URL}. */
    public static final String ALLOWED_HOST = "webportal.example";

    /** OneSignal App ID (placeholder). */
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /** Standard Android build fields. */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zaltazo.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.3.1";
}
