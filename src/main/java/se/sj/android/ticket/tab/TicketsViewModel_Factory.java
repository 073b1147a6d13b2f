/*
 * Builds a TicketsViewModel from seven dependencies: the journey and travel pass repositories,
 * traffic info, the AuthManager, JourneyPreferences, ChangeSeatsFeatureFlags and
 * SJMGMovingoRepository. Because the factory holds providers rather than instances, it can exist
 * before any dependency is created. get() resolves all seven in constructor order and hands them
 * to newInstance. If the repository providers are backed by JourneyRepository_Factory and
 * TravelPassRepository_Factory without scoping, each get() also constructs new repositories along
 * with their dependencies.
 */
package se.sj.android.ticket.tab;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags;
import se.sj.android.ticket.shared.repository.JourneyPreferences;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.travelpass.SJMGMovingoRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;
import se.sj.android.trafficinfo.repository.TrafficInfoRepository;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<TrafficInfoRepository> trafficInfoRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<JourneyPreferences> journeyPreferencesProvider;

  private final Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider;

  private final Provider<SJMGMovingoRepository> sjmgMovingoPassRepositoryProvider;

  public TicketsViewModel_Factory(Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider,
      Provider<SJMGMovingoRepository> sjmgMovingoPassRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.trafficInfoRepositoryProvider = trafficInfoRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.journeyPreferencesProvider = journeyPreferencesProvider;
    this.changeSeatsFeatureFlagsProvider = changeSeatsFeatureFlagsProvider;
    this.sjmgMovingoPassRepositoryProvider = sjmgMovingoPassRepositoryProvider;
  }

  @Override
  public TicketsViewModel get() {
    // Returns a new view model on every call. Nothing here caches the result, so any reuse must
    // happen in whoever calls get().
    return newInstance(journeyRepositoryProvider.get(), travelPassRepositoryProvider.get(), trafficInfoRepositoryProvider.get(), authManagerProvider.get(), journeyPreferencesProvider.get(), changeSeatsFeatureFlagsProvider.get(), sjmgMovingoPassRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static TicketsViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<JourneyPreferences> journeyPreferencesProvider,
      Provider<ChangeSeatsFeatureFlags> changeSeatsFeatureFlagsProvider,
      Provider<SJMGMovingoRepository> sjmgMovingoPassRepositoryProvider) {
    return new TicketsViewModel_Factory(journeyRepositoryProvider, travelPassRepositoryProvider, trafficInfoRepositoryProvider, authManagerProvider, journeyPreferencesProvider, changeSeatsFeatureFlagsProvider, sjmgMovingoPassRepositoryProvider);
  }

  /**
   * Arguments pass straight through in this order. An AuthManager goes to the view model and also
   * into both repositories' factories, so all three hold the same instance only if its binding is
   * shared.
   */
  public static TicketsViewModel newInstance(JourneyRepository journeyRepository,
      TravelPassRepository travelPassRepository, TrafficInfoRepository trafficInfoRepository,
      AuthManager authManager, JourneyPreferences journeyPreferences,
      ChangeSeatsFeatureFlags changeSeatsFeatureFlags,
      SJMGMovingoRepository sjmgMovingoPassRepository) {
    return new TicketsViewModel(journeyRepository, travelPassRepository, trafficInfoRepository, authManager, journeyPreferences, changeSeatsFeatureFlags, sjmgMovingoPassRepository);
  }
}
