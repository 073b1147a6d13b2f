/*
 * Dagger Factory that builds FirebaseAnalytics by passing it the FagusAnalytics obtained from the
 * held provider; create builds the factory, and newInstance builds the object directly from an
 * already resolved FagusAnalytics.
 */
package se.sj.android.fagus.analytics.logging.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.core.FagusAnalytics;

public final class FirebaseAnalytics_Factory implements Factory<FirebaseAnalytics> {
  private final Provider<FagusAnalytics> fagusAnalyticsProvider;

  public FirebaseAnalytics_Factory(Provider<FagusAnalytics> fagusAnalyticsProvider) {
    this.fagusAnalyticsProvider = fagusAnalyticsProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The provider is queried on every get, and each call constructs a new FirebaseAnalytics.
    return newInstance(fagusAnalyticsProvider.get());
  }

  public static FirebaseAnalytics_Factory create(Provider<FagusAnalytics> fagusAnalyticsProvider) {
    return new FirebaseAnalytics_Factory(fagusAnalyticsProvider);
  }

  public static FirebaseAnalytics newInstance(FagusAnalytics fagusAnalytics) {
    return new FirebaseAnalytics(fagusAnalytics);
  }
}
