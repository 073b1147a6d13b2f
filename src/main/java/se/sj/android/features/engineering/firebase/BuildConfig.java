package se.sj.android.features.engineering.firebase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "se.sj.android.features.engineering.firebase";
  public static final String BUILD_TYPE = "release";
  public static final int ONBOARDING_VERSION = 31;

  public static final int CURRENT_SEATMAP_VERSION = 1;

  public static final int DEFAULT_INVOICE_FEE = 29;

  public static final int LOYALTY_CARD_NUMBER_LENGTH = 16;
}
