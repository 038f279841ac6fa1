package com.galtato.library.pointzi;

public final class BuildConfig {
  /** Whether the sdk was built in debug mode. */
  public static final boolean DEBUG = false;
  /**
   * The application id of the {@code release} published apk file.
   * @deprecated The package name can be different at runtime. Use {@code Context#getPackageName()} or {@link #LIBRARY_PACKAGE_NAME} instead.
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.galtato.library.pointzi";
  /** The same as {@link #APPLICATION_ID}, since this is the sdk. */
  public static final String LIBRARY_PACKAGE_NAME = "com.galtato.library.pointzi";
  /** The build type that generated the published apk. */
  public static final String BUILD_TYPE = "release";
  /** The product flavor used to generate the published apk. */
  public static final String FLAVOR = "";
  /** The version code of the sdk. */
  public static final int VERSION_CODE = 2099;
  /** The version name of the sdk. */
  public static final String VERSION_NAME = "1.9.3";
  public static final String GitHash = "1.9.3";
}
