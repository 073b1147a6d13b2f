/*
 * Builds the details model from five providers. get() resolves the route subscription repository,
 * travel data, traffic repository and location suggestions providers right away. It wraps the
 * server id provider in DoubleCheck.lazy, so the id is read only when the model first asks for it
 * and is then cached. newInstance() takes ready values, including that Lazy, and create() does the
 * same as the constructor.
 */
package se.sj.android.traffic.subscriptions.details;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.repositories.FragmentScopedLocationSuggestionsRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.repositories.TrafficRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDetailsModelImpl_Factory implements Factory<RouteSubscriptionDetailsModelImpl> {
  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<FragmentScopedLocationSuggestionsRepository> locationSuggestionsRepositoryProvider;

  // This provider is never read directly in get(). It reaches the model only through a Lazy.
  private final Provider<String> serverIdProvider;

  public RouteSubscriptionDetailsModelImpl_Factory(
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<FragmentScopedLocationSuggestionsRepository> locationSuggestionsRepositoryProvider,
      Provider<String> serverIdProvider) {
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.locationSuggestionsRepositoryProvider = locationSuggestionsRepositoryProvider;
    this.serverIdProvider = serverIdProvider;
  }

  @Override
  public RouteSubscriptionDetailsModelImpl get() {
    // Each call makes a new model and a new Lazy, so the cached server id belongs to that one
    // model. The first four providers are queried, in order, on every call.
    return newInstance(routeSubscriptionRepositoryProvider.get(), travelDataProvider.get(), trafficRepositoryProvider.get(), locationSuggestionsRepositoryProvider.get(), DoubleCheck.lazy(serverIdProvider));
  }

  public static RouteSubscriptionDetailsModelImpl_Factory create(
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<TravelData> travelDataProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<FragmentScopedLocationSuggestionsRepository> locationSuggestionsRepositoryProvider,
      Provider<String> serverIdProvider) {
    return new RouteSubscriptionDetailsModelImpl_Factory(routeSubscriptionRepositoryProvider, travelDataProvider, trafficRepositoryProvider, locationSuggestionsRepositoryProvider, serverIdProvider);
  }

  public static RouteSubscriptionDetailsModelImpl newInstance(
      RouteSubscriptionRepository routeSubscriptionRepository, TravelData travelData,
      TrafficRepository trafficRepository,
      FragmentScopedLocationSuggestionsRepository locationSuggestionsRepository,
      Lazy<String> serverId) {
    // The Lazy is passed on unread, so a failure inside the server id provider surfaces only when
    // the model calls get() on it.
    return new RouteSubscriptionDetailsModelImpl(routeSubscriptionRepository, travelData, trafficRepository, locationSuggestionsRepository, serverId);
  }
}
