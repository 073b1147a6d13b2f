/*
 * Writes six dependencies into a PickStationFragment's fields. An instance holds one javax.inject
 * Provider per field, and injectMembers pulls a value from each provider in order every time it is
 * called. The static inject methods each set a single field directly; DaggerPickStationComponent
 * calls these, passing values it has already resolved. Because the fields are assigned directly,
 * they must be visible to this package.
 */
package se.sj.android.stationpicker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.TravelData;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.StationSuggestionRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

public final class PickStationFragment_MembersInjector implements MembersInjector<PickStationFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PickStationFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<TravelData> travelDataProvider,
      Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.travelDataProvider = travelDataProvider;
    this.stationSuggestionRepositoryProvider = stationSuggestionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PickStationFragment> create(
      Provider<Preferences> preferencesProvider, Provider<TravelData> travelDataProvider,
      Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider) {
    return new PickStationFragment_MembersInjector(preferencesProvider, travelDataProvider, stationSuggestionRepositoryProvider, analyticsProvider, navigatorProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(PickStationFragment instance) {
    // Each get runs at injection time, so a provider that creates new objects gives every fragment
    // its own instance; if a provider throws, the fields set before it stay set and the later ones
    // are left untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectTravelData(instance, travelDataProvider.get());
    injectStationSuggestionRepository(instance, stationSuggestionRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so a null argument is stored as is;
   * the annotation names the target field by its qualified name.
   */
  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.preferences")
  public static void injectPreferences(PickStationFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.travelData")
  public static void injectTravelData(PickStationFragment instance, TravelData travelData) {
    instance.travelData = travelData;
  }

  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.stationSuggestionRepository")
  public static void injectStationSuggestionRepository(PickStationFragment instance,
      StationSuggestionRepository stationSuggestionRepository) {
    instance.stationSuggestionRepository = stationSuggestionRepository;
  }

  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.analytics")
  public static void injectAnalytics(PickStationFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.navigator")
  public static void injectNavigator(PickStationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.stationpicker.PickStationFragment.locationManager")
  public static void injectLocationManager(PickStationFragment instance,
      NewFragmentScopedLocationManager locationManager) {
    // The location manager is set last on both injection paths, after the other five fields.
    instance.locationManager = locationManager;
  }
}
