/*
 * Supplies LocationSuggestionsRepositoryImpl instances for Dagger from three providers: travel
 * data, a LocationManager and preferences. Unlike the fragment-scoped variant, it takes the plain
 * LocationManager type. The flow is otherwise the same: get fetches each dependency, and
 * newInstance calls the constructor.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.LocationManager;

public final class LocationSuggestionsRepositoryImpl_Factory implements Factory<LocationSuggestionsRepositoryImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The constructor only stores the providers; no value is resolved until get runs.
   */
  public LocationSuggestionsRepositoryImpl_Factory(Provider<TravelData> travelDataProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.travelDataProvider = travelDataProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationSuggestionsRepositoryImpl get() {
    // The constructor fixes the argument order as travel data, location manager, then preferences.
    // Java evaluates the three provider calls left to right.
    return newInstance(travelDataProvider.get(), locationManagerProvider.get(), preferencesProvider.get());
  }

  public static LocationSuggestionsRepositoryImpl_Factory create(
      Provider<TravelData> travelDataProvider, Provider<LocationManager> locationManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new LocationSuggestionsRepositoryImpl_Factory(travelDataProvider, locationManagerProvider, preferencesProvider);
  }

  public static LocationSuggestionsRepositoryImpl newInstance(TravelData travelData,
      LocationManager locationManager, Preferences preferences) {
    return new LocationSuggestionsRepositoryImpl(travelData, locationManager, preferences);
  }
}
