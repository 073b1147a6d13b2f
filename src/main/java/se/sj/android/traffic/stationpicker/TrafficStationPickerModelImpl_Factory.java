/*
 * Creates TrafficStationPickerModelImpl objects from six dependencies. get() asks each provider
 * for a value and passes the values, in constructor-argument order, to newInstance, which calls
 * the constructor. Nothing is cached, so each get() returns a new model. create() and the public
 * constructor give the same factory.
 */
package se.sj.android.traffic.stationpicker;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.TrafficRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficStationPickerModelImpl_Factory implements Factory<TrafficStationPickerModelImpl> {
  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<InformationBannerRepository> bannerRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  // Stores the providers without null checks; a null provider fails with a NullPointerException on
  // the first get().
  public TrafficStationPickerModelImpl_Factory(
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<InformationBannerRepository> bannerRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.travelDataProvider = travelDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
  }

  @Override
  public TrafficStationPickerModelImpl get() {
    // The providers are called left to right, route subscriptions first. If one throws, no model
    // is built, but the values already fetched stay fetched.
    return newInstance(routeSubscriptionRepositoryProvider.get(), bannerRepositoryProvider.get(), authManagerProvider.get(), travelDataProvider.get(), preferencesProvider.get(), trafficRepositoryProvider.get());
  }

  public static TrafficStationPickerModelImpl_Factory create(
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<InformationBannerRepository> bannerRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    return new TrafficStationPickerModelImpl_Factory(routeSubscriptionRepositoryProvider, bannerRepositoryProvider, authManagerProvider, travelDataProvider, preferencesProvider, trafficRepositoryProvider);
  }

  // Lets callers that already hold the six values build a model directly, skipping the providers.
  public static TrafficStationPickerModelImpl newInstance(
      RouteSubscriptionRepository routeSubscriptionRepository,
      InformationBannerRepository bannerRepository, AuthManager authManager,
      TravelData travelData, Preferences preferences, TrafficRepository trafficRepository) {
    return new TrafficStationPickerModelImpl(routeSubscriptionRepository, bannerRepository, authManager, travelData, preferences, trafficRepository);
  }
}
