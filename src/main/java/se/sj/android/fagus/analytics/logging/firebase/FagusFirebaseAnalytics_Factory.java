/*
 * Supplies FagusFirebaseAnalytics objects to Dagger: get() pulls a FagusAnalytics from the stored
 * provider and hands it to newInstance, which builds a new object around it.
 */
package se.sj.android.fagus.analytics.logging.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.core.FagusAnalytics;

public final class FagusFirebaseAnalytics_Factory implements Factory<FagusFirebaseAnalytics> {
  private final Provider<FagusAnalytics> fagusAnalyticsProvider;

  public FagusFirebaseAnalytics_Factory(Provider<FagusAnalytics> fagusAnalyticsProvider) {
    this.fagusAnalyticsProvider = fagusAnalyticsProvider;
  }

  @Override
  public FagusFirebaseAnalytics get() {
    // The provider is asked afresh on every call, so each get() builds a new object around
    // whatever FagusAnalytics the provider returns at that moment.
    return newInstance(fagusAnalyticsProvider.get());
  }

  public static FagusFirebaseAnalytics_Factory create(
      Provider<FagusAnalytics> fagusAnalyticsProvider) {
    return new FagusFirebaseAnalytics_Factory(fagusAnalyticsProvider);
  }

  public static FagusFirebaseAnalytics newInstance(FagusAnalytics fagusAnalytics) {
    return new FagusFirebaseAnalytics(fagusAnalytics);
  }
}
