package com.gx.sazx;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gx.sazx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.2.1";
  public static final String API_HOST = "http://203.0.113.10:8087";
  public static final String ENVIRONMENT = "prod";
}
