package com.cyvarel.ngbt.android.app;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.fitness.formula.clubs.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ffc";
  public static final int VERSION_CODE = 4006004;
  public static final String VERSION_NAME = "4.6.4.657";
  // Fields from build type: release
  public static final boolean DEBUG = false;
  /**
   * ___APP CONSTANTS___
   * <p>
   * Test build flag.
   */
  public static final boolean IS_TEST = false;
  /**
   * Test account credentials, left empty in this build.
   */
  public static final String TEST_LOGIN = "";
  public static final String TEST_PASSWORD = "";

  public static final String WhiteLabelPrefix = "ffc";
  public static final Integer versionBuild = 657;
  /**
   * ___VERSION PROPERTIES___
   */
  public static final Integer versionMajor = 4;
  public static final Integer versionMinor = 6;
  public static final Integer versionPatch = versionMajor;
  /**
   * App version name based on version numbers
   */
  public static final String APP_VERSION = "4.6.4.657";
  public static final boolean IS_AMAZON = false;
  /**
   * MHB questionnaire flag: if true, the user is not forced to fill in the questionnaire.
   */
  public static final boolean IS_MHB_QUESTIONNAIRE_OPTIONAL = true;
  /**
   * Defines application date format
   *
   * @see BuildConfig#TIME_ZONE_PATTERN
   */
  public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm ZZZZZ";
  /**
   * Defines application time zone format
   *
   * @see BuildConfig#DATE_PATTERN
   */
  public static final String TIME_ZONE_PATTERN = "ZZZZZ";
  public static final String URL_MARKET = "https://play.google.com/store/apps/details?id=";
  public static final String URL_SEARCH_MARKET = "https://play.google.com/store/search?q=%s&amp;c=apps";
  public static final String URL_SEARCH_MARKET_SHORT = "market://search?q=%s&amp;c=apps";
  public static final String URL_SHORT_MARKET = "market://details?id=";

  public static final boolean SHOW_BUILD_VERSION = true;
}
