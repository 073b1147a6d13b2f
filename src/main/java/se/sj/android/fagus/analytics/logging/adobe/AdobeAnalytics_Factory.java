/*
 * Builds the logging-layer AdobeAnalytics from the core FagusAnalytics and an
 * AdobeAnalyticsRepository, both from providers. It joins two chains of factories: FagusAnalytics
 * comes from the core factories, and the repository comes from AdobeAnalyticsRepository_Factory
 * over AnalyticsRepository.
 */
package se.sj.android.fagus.analytics.logging.adobe;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.core.FagusAnalytics;

public final class AdobeAnalytics_Factory implements Factory<AdobeAnalytics> {
  private final Provider<FagusAnalytics> fagusAnalyticsProvider;

  /**
   * Supplies the AdobeAnalyticsRepository, which is passed second to the AdobeAnalytics
   * constructor after FagusAnalytics.
   */
  private final Provider<AdobeAnalyticsRepository> fagusAdobeAnalyticsRepositoryProvider;

  public AdobeAnalytics_Factory(Provider<FagusAnalytics> fagusAnalyticsProvider,
      Provider<AdobeAnalyticsRepository> fagusAdobeAnalyticsRepositoryProvider) {
    this.fagusAnalyticsProvider = fagusAnalyticsProvider;
    this.fagusAdobeAnalyticsRepositoryProvider = fagusAdobeAnalyticsRepositoryProvider;
  }

  @Override
  public AdobeAnalytics get() {
    return newInstance(fagusAnalyticsProvider.get(), fagusAdobeAnalyticsRepositoryProvider.get());
  }

  public static AdobeAnalytics_Factory create(Provider<FagusAnalytics> fagusAnalyticsProvider,
      Provider<AdobeAnalyticsRepository> fagusAdobeAnalyticsRepositoryProvider) {
    return new AdobeAnalytics_Factory(fagusAnalyticsProvider, fagusAdobeAnalyticsRepositoryProvider);
  }

  public static AdobeAnalytics newInstance(FagusAnalytics fagusAnalytics,
      AdobeAnalyticsRepository fagusAdobeAnalyticsRepository) {
    return new AdobeAnalytics(fagusAnalytics, fagusAdobeAnalyticsRepository);
  }
}
