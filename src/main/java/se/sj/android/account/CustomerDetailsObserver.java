package se.sj.android.account;

/**
 * The observer of the update status of customer details.
 */
public interface CustomerDetailsObserver {

  /**
   * Called when loading customer details begins.
   */
  void onLoadStarted();

  void onLoadComplete();

  void onLoadFailed();
}
