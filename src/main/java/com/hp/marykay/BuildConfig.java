package com.hp.marykay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.marykay.intouch.cz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3143;
  public static final String VERSION_NAME = "1.2.4.2408121713";
  public static final String appId = "YOUR_APP_ID";
  public static final String appKey = "YOUR_APP_KEY";
  public static final String appSecret = "YOUR_APP_SECRET";
}
