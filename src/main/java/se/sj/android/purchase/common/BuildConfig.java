package se.sj.android.purchase.common;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "se.sj.android.purchase.common";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final int CURRENT_SEATMAP_VERSION = 1;

  public static final int DEFAULT_INVOICE_FEE = 29;

  public static final int LOYALTY_CARD_NUMBER_LENGTH = 16;

  public static final int ONBOARDING_VERSION = 31;
}
