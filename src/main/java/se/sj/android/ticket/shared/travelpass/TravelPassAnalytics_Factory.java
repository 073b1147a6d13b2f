/*
 * Builds a TravelPassAnalytics from a TravelPassRepository and a FagusFirebaseAnalytics, fetching
 * both through providers only when get() is called.
 */
package se.sj.android.ticket.shared.travelpass;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics;

public final class TravelPassAnalytics_Factory implements Factory<TravelPassAnalytics> {
  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider;

  public TravelPassAnalytics_Factory(Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider) {
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public TravelPassAnalytics get() {
    // A new TravelPassAnalytics comes from each call. Whether analytics instances share one
    // repository depends on how the repository provider was bound, not on this factory.
    return newInstance(travelPassRepositoryProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static TravelPassAnalytics_Factory create(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<FagusFirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TravelPassAnalytics_Factory(travelPassRepositoryProvider, firebaseAnalyticsProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold both values.
   */
  public static TravelPassAnalytics newInstance(TravelPassRepository travelPassRepository,
      FagusFirebaseAnalytics firebaseAnalytics) {
    return new TravelPassAnalytics(travelPassRepository, firebaseAnalytics);
  }
}
