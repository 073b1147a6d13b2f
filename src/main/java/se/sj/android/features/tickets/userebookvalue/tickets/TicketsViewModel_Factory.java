/*
 * Builds TicketsViewModel instances from four providers: a UseRebookValueNavigator, a
 * JourneyRepository, an InformationBannerRepository and SJAnalytics. get fetches one value from
 * each provider in constructor order and passes them to newInstance, which calls the
 * TicketsViewModel constructor. create is a static shortcut for the constructor. Nothing is
 * cached, so each get yields a new view model.
 */
package se.sj.android.features.tickets.userebookvalue.tickets;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.JourneyRepository;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  private final Provider<UseRebookValueNavigator> navigatorProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public TicketsViewModel_Factory(Provider<UseRebookValueNavigator> navigatorProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TicketsViewModel get() {
    // The argument order must match newInstance and the TicketsViewModel constructor, so a change
    // to that constructor's parameters has to be mirrored here and in create.
    return newInstance(navigatorProvider.get(), journeyRepositoryProvider.get(), informationBannerRepositoryProvider.get(), analyticsProvider.get());
  }

  public static TicketsViewModel_Factory create(
      Provider<UseRebookValueNavigator> navigatorProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new TicketsViewModel_Factory(navigatorProvider, journeyRepositoryProvider, informationBannerRepositoryProvider, analyticsProvider);
  }

  /**
   * Builds the view model from values the caller already holds, skipping the providers.
   */
  public static TicketsViewModel newInstance(UseRebookValueNavigator navigator,
      JourneyRepository journeyRepository,
      InformationBannerRepository informationBannerRepository, SJAnalytics analytics) {
    return new TicketsViewModel(navigator, journeyRepository, informationBannerRepository, analytics);
  }
}
