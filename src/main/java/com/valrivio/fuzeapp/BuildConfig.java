package com.valrivio.fuzeapp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valrivio.fuzeapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fuze";
  public static final int VERSION_CODE = 220627221;
  public static final String VERSION_NAME = "6.26.1";

  public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);
}
