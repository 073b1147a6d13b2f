/*
 * Supplies QueueFairAnalytics for injection. On each get it fetches a FagusFirebaseAnalytics from
 * its provider and passes it to the constructor via newInstance. No instance is cached, so every
 * get yields a new object.
 */
package se.sj.android.purchase.qf.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;

public final class QueueFairAnalytics_Factory implements Factory<QueueFairAnalytics> {
  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  public QueueFairAnalytics_Factory(Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public QueueFairAnalytics get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static QueueFairAnalytics_Factory create(
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider) {
    return new QueueFairAnalytics_Factory(firebaseAnalyticsProvider);
  }

  /**
   * Can be called directly when the analytics dependency is already at hand, bypassing the
   * provider.
   */
  public static QueueFairAnalytics newInstance(FagusFirebaseAnalytics firebaseAnalytics) {
    return new QueueFairAnalytics(firebaseAnalytics);
  }
}
