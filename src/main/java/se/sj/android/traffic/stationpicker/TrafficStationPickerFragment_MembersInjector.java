/*
 * Sets the injectable fields of a TrafficStationPickerFragment. An instance holds one Provider per
 * field, and injectMembers takes one value from each and writes them in a fixed order. The static
 * inject* methods each perform a single assignment and can be called without building this object;
 * the station picker component's injection method does exactly that. create() is a static
 * equivalent of the constructor.
 */
package se.sj.android.traffic.stationpicker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.core.Navigator;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.MsalMigrationRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficStationPickerFragment_MembersInjector implements MembersInjector<TrafficStationPickerFragment> {
  // Each provider is asked once per injectMembers call. Whether that yields a new object or a
  // shared one depends on the provider, not on this class.
  private final Provider<TrafficStationPickerPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NewFragmentScopedLocationManager> locationManagerProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Environment> environmentProvider;

  // Stores the providers without null checks, so a null provider fails only later, with a
  // NullPointerException when injectMembers calls get() on it.
  public TrafficStationPickerFragment_MembersInjector(
      Provider<TrafficStationPickerPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthManager> authManagerProvider,
      Provider<Environment> environmentProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.authManagerProvider = authManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  // Same as the constructor; it exists so callers can hold the result as the MembersInjector
  // interface type.
  public static MembersInjector<TrafficStationPickerFragment> create(
      Provider<TrafficStationPickerPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<NewFragmentScopedLocationManager> locationManagerProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthManager> authManagerProvider,
      Provider<Environment> environmentProvider) {
    return new TrafficStationPickerFragment_MembersInjector(presenterProvider, analyticsProvider, navigatorProvider, locationManagerProvider, msalMigrationRepositoryProvider, preferencesProvider, authManagerProvider, environmentProvider);
  }

  @Override
  public void injectMembers(TrafficStationPickerFragment instance) {
    // Values are fetched and written one after another, from presenter to environment. If a
    // provider throws partway, the fields before it are already set and the later ones are not.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectMsalMigrationRepository(instance, msalMigrationRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  // The annotation records the target field by its qualified name. The write is a plain field
  // assignment, so the field must be visible from this package.
  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.presenter")
  public static void injectPresenter(TrafficStationPickerFragment instance,
      TrafficStationPickerPresenter presenter) {
    // No null check here; a null argument is stored as it is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.analytics")
  public static void injectAnalytics(TrafficStationPickerFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.navigator")
  public static void injectNavigator(TrafficStationPickerFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.locationManager")
  public static void injectLocationManager(TrafficStationPickerFragment instance,
      NewFragmentScopedLocationManager locationManager) {
    // The location manager is written like the other fields; its tie to a fragment comes from how
    // the provider built it.
    instance.locationManager = locationManager;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.msalMigrationRepository")
  public static void injectMsalMigrationRepository(TrafficStationPickerFragment instance,
      MsalMigrationRepository msalMigrationRepository) {
    instance.msalMigrationRepository = msalMigrationRepository;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.preferences")
  public static void injectPreferences(TrafficStationPickerFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.authManager")
  public static void injectAuthManager(TrafficStationPickerFragment instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.traffic.stationpicker.TrafficStationPickerFragment.environment")
  public static void injectEnvironment(TrafficStationPickerFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
