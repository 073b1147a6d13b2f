package se.sj.android.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "se.sj.android";
  public static final String BUILD_TYPE = "release";
  public static final int CURRENT_SEATMAP_VERSION = 1;
  public static final int DEFAULT_INVOICE_FEE = 29;
  public static final int LOYALTY_CARD_NUMBER_LENGTH = 16;
  public static final int ONBOARDING_VERSION = 31;
  public static final int VERSION_CODE = 1540;
  public static final String VERSION_NAME = "12.5.0";
}
