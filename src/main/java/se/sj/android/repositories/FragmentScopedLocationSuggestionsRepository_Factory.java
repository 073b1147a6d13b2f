/*
 * Builds FragmentScopedLocationSuggestionsRepository instances for Dagger from travel data, a
 * NewFragmentScopedLocationManager and preferences. On every call, get reads one value from each
 * of the three providers and hands them to newInstance. newInstance passes them to the constructor
 * in the same order.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.NewFragmentScopedLocationManager;

public final class FragmentScopedLocationSuggestionsRepository_Factory implements Factory<FragmentScopedLocationSuggestionsRepository> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public FragmentScopedLocationSuggestionsRepository_Factory(
      Provider<TravelData> travelDataProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.travelDataProvider = travelDataProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FragmentScopedLocationSuggestionsRepository get() {
    // The providers are read left to right, first travel data, then the location manager, then
    // preferences, so any side effects of those get calls happen in that order.
    return newInstance(travelDataProvider.get(), locationManagerProvider.get(), preferencesProvider.get());
  }

  public static FragmentScopedLocationSuggestionsRepository_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new FragmentScopedLocationSuggestionsRepository_Factory(travelDataProvider, locationManagerProvider, preferencesProvider);
  }

  /**
   * Lets code that already holds the three values build the repository without going through
   * providers.
   */
  public static FragmentScopedLocationSuggestionsRepository newInstance(TravelData travelData,
      NewFragmentScopedLocationManager locationManager, Preferences preferences) {
    return new FragmentScopedLocationSuggestionsRepository(travelData, locationManager, preferences);
  }
}
