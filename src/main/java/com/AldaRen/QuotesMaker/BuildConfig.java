package com.AldaRen.QuotesMaker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.AldaRen.QuotesMaker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4";
  // Fields from build type: release
  public static final boolean DEV_MODE = false;
  // The content server: the system property "quotesmaker.server" points every run and test at a local one.
  public static final String SERVER_ENDPOINT = System.getProperty("quotesmaker.server", "http://203.0.113.10/");
}
