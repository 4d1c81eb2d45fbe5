package com.cyrifen.logodesign;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyrifen.logodesign";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4";
  // Fields from product flavor: huawei
  public static final boolean showAdButton = true;
  public static final boolean showBannerView = true;
  public static final boolean showSplashAd = true;
}
