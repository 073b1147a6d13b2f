package se.sj.android.transition;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "se.sj.android.transition";

  public static final String BUILD_TYPE = "release";

  public static final String FIREBASE_CLIENT_ID = "YOUR_FIREBASE_CLIENT_ID";

  public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";

  public static final int ONBOARDING_VERSION = 29;

  public static final int CURRENT_SEATMAP_VERSION = 1;

  public static final int LOYALTY_CARD_NUMBER_LENGTH = 16;

  public static final int DEFAULT_INVOICE_FEE = 29;
}
