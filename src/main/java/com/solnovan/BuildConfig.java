package com.solnovan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solnovan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 297;
  public static final String VERSION_NAME = "15.02.08";
}
