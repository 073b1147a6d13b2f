/*
 * Supplies JourneyRepositoryImpl instances to Dagger's object graph. Eight dependency providers
 * are captured once, and each get() call draws one value from every provider and hands them, in a
 * fixed order, through newInstance to the JourneyRepositoryImpl constructor. create is the static
 * entry point that wires the providers in, and newInstance lets a caller that already holds the
 * dependencies build the repository without any providers.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.preferences.Preferences;

public final class JourneyRepositoryImpl_Factory implements Factory<JourneyRepositoryImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<SeatmapRepository> seatmapRepositoryProvider;

  private final Provider<WhereToStandRepository> whereToStandRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Only stores the eight providers and calls none of them, so building the factory resolves no
   * dependency; a failing provider first shows up at the first get().
   */
  public JourneyRepositoryImpl_Factory(Provider<AccountManager> accountManagerProvider,
                                        Provider<OrderRepository> orderRepositoryProvider,
                                        Provider<BarcodeRepository> barcodesRepositoryProvider,
                                        Provider<TravelData> travelDataProvider,
                                        Provider<TrafficRepository> trafficRepositoryProvider,
                                        Provider<SeatmapRepository> seatmapRepositoryProvider,
                                        Provider<WhereToStandRepository> whereToStandRepositoryProvider,
                                        Provider<Preferences> preferencesProvider) {  
    this.accountManagerProvider = accountManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.seatmapRepositoryProvider = seatmapRepositoryProvider;
    this.whereToStandRepositoryProvider = whereToStandRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public JourneyRepositoryImpl get() {  
    // Each call asks every provider for a value, left to right, and builds a new repository. Two
    // calls yield two distinct JourneyRepositoryImpl objects, though the dependencies inside may
    // be shared if a provider returns the same value each time.
    return newInstance(accountManagerProvider.get(), orderRepositoryProvider.get(), barcodesRepositoryProvider.get(), travelDataProvider.get(), trafficRepositoryProvider.get(), seatmapRepositoryProvider.get(), whereToStandRepositoryProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor. The argument order must match the constructor's, and
   * the eight distinct parameter types make a swapped pair fail to compile.
   */
  public static JourneyRepositoryImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
        Provider<OrderRepository> orderRepositoryProvider,
        Provider<BarcodeRepository> barcodesRepositoryProvider,
        Provider<TravelData> travelDataProvider,
        Provider<TrafficRepository> trafficRepositoryProvider,
        Provider<SeatmapRepository> seatmapRepositoryProvider,
        Provider<WhereToStandRepository> whereToStandRepositoryProvider,
        Provider<Preferences> preferencesProvider) {
    return new JourneyRepositoryImpl_Factory(
        accountManagerProvider, orderRepositoryProvider, barcodesRepositoryProvider, travelDataProvider, trafficRepositoryProvider, seatmapRepositoryProvider, whereToStandRepositoryProvider, preferencesProvider);
  }

  /**
   * Bypasses providers entirely: the arguments go straight to the constructor in the same
   * positions, for use where the dependencies are already resolved.
   */
  public static JourneyRepositoryImpl newInstance(AccountManager accountManager,
      OrderRepository orderRepository, BarcodeRepository barcodesRepository,
      TravelData travelData, TrafficRepository trafficRepository,
      SeatmapRepository seatmapRepository, WhereToStandRepository whereToStandRepository,
      Preferences preferences) {
    return new JourneyRepositoryImpl(accountManager, orderRepository, barcodesRepository, travelData, trafficRepository, seatmapRepository, whereToStandRepository, preferences);
  }
}
