package com.torberel.cashier;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torberel.cashier";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sihu";
  public static final int VERSION_CODE = 232;
  public static final String VERSION_NAME = "2.3.2";
  public static final Boolean isSelfHelp = false;
  public static final String HTTP = "https";
  public static final String URL = "api.cashier.example";
}
