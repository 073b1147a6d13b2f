/*
 * Builds AdobeAnalyticsRepository around a single AnalyticsRepository taken from a provider, which
 * AnalyticsRepository_Factory can supply. create() wraps the provider, and get() resolves it and
 * calls newInstance().
 */
package se.sj.android.fagus.analytics.logging.adobe;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.AnalyticsRepository;

public final class AdobeAnalyticsRepository_Factory implements Factory<AdobeAnalyticsRepository> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public AdobeAnalyticsRepository_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public AdobeAnalyticsRepository get() {
    // The AnalyticsRepository is fetched again on every call, so whether it is shared depends on
    // that provider's scope.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static AdobeAnalyticsRepository_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new AdobeAnalyticsRepository_Factory(analyticsRepositoryProvider);
  }

  public static AdobeAnalyticsRepository newInstance(AnalyticsRepository analyticsRepository) {
    return new AdobeAnalyticsRepository(analyticsRepository);
  }
}
