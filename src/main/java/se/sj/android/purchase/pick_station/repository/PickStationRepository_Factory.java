/*
 * Supplies PickStationRepository objects to the Dagger graph from two providers, one for station
 * preferences and one for the purchase config repository. create stores the providers. Each get
 * resolves both and passes them to newInstance, which calls the constructor with the preferences
 * first and the config second.
 */
package se.sj.android.purchase.pick_station.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.station_preferences.StationPreferences;

public final class PickStationRepository_Factory implements Factory<PickStationRepository> {
  private final Provider<StationPreferences> stationPreferencesProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  public PickStationRepository_Factory(
      Provider<StationPreferences> stationPreferencesProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider) {
    this.stationPreferencesProvider = stationPreferencesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PickStationRepository get() {
    // Each call yields a new repository. The preferences and config objects are shared between
    // repositories only if their providers return the same instance.
    return newInstance(stationPreferencesProvider.get(), configRepositoryProvider.get());
  }

  public static PickStationRepository_Factory create(
      Provider<StationPreferences> stationPreferencesProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider) {
    return new PickStationRepository_Factory(stationPreferencesProvider, configRepositoryProvider);
  }

  public static PickStationRepository newInstance(StationPreferences stationPreferences,
      PurchaseConfigRepository configRepository) {
    return new PickStationRepository(stationPreferences, configRepository);
  }
}
