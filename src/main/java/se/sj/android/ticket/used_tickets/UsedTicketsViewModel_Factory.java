/*
 * Produces UsedTicketsViewModel instances from a JourneyRepository and a TrafficInfoRepository.
 * create() captures both providers, and they are resolved only inside get(), which builds a new
 * view model through newInstance each time it is called.
 */
package se.sj.android.ticket.used_tickets;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.trafficinfo.repository.TrafficInfoRepository;

public final class UsedTicketsViewModel_Factory implements Factory<UsedTicketsViewModel> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<TrafficInfoRepository> trafficInfoRepositoryProvider;

  public UsedTicketsViewModel_Factory(Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.trafficInfoRepositoryProvider = trafficInfoRepositoryProvider;
  }

  @Override
  public UsedTicketsViewModel get() {
    // Dependencies are resolved here rather than in the constructor, so creating the factory does
    // no repository work until a view model is requested.
    return newInstance(journeyRepositoryProvider.get(), trafficInfoRepositoryProvider.get());
  }

  public static UsedTicketsViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider) {
    return new UsedTicketsViewModel_Factory(journeyRepositoryProvider, trafficInfoRepositoryProvider);
  }

  /**
   * Direct constructor route for callers that already hold both repositories.
   */
  public static UsedTicketsViewModel newInstance(JourneyRepository journeyRepository,
      TrafficInfoRepository trafficInfoRepository) {
    return new UsedTicketsViewModel(journeyRepository, trafficInfoRepository);
  }
}
