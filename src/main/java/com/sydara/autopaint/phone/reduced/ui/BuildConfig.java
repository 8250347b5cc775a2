package com.sydara.autopaint.phone.reduced.ui;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.sydara.autopaint.phone.reduced.ui.jiaxin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiaxin";
  public static final int VERSION_CODE = 2311141;
  public static final String VERSION_NAME = "2.0.6.2311141";
  // Fields from build type: release
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  /**
   *  是否是调试模式
   */
  public static final boolean is_debug = false;
  /**
   *  APP应用名称
   */
  public static final String APP_NAME = "Color System";
}
