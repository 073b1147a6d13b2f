/*
 * Builds StationSuggestionRepository objects for dependency injection. create stores a pair of
 * providers without resolving them. get() then pulls one TravelData and one Preferences and passes
 * them to newInstance, which calls the constructor directly.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.preferences.Preferences;

public final class StationSuggestionRepository_Factory implements Factory<StationSuggestionRepository> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<Preferences> preferencesProvider;

  public StationSuggestionRepository_Factory(Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider) {
    this.travelDataProvider = travelDataProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StationSuggestionRepository get() {
    // Both providers are asked again on every call and nothing is cached, so each call returns a
    // newly constructed repository.
    return newInstance(travelDataProvider.get(), preferencesProvider.get());
  }

  public static StationSuggestionRepository_Factory create(Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider) {
    return new StationSuggestionRepository_Factory(travelDataProvider, preferencesProvider);
  }

  public static StationSuggestionRepository newInstance(TravelData travelData,
      Preferences preferences) {
    return new StationSuggestionRepository(travelData, preferences);
  }
}
