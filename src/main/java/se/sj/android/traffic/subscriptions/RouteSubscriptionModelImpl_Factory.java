/*
 * Builds RouteSubscriptionModelImpl from a server id, a TrafficModelImpl and the subscription
 * repository, each taken from its provider when get() runs. Every get() constructs a new model,
 * and whether its dependencies are shared depends on the providers passed to create.
 */
package se.sj.android.traffic.subscriptions;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.RouteSubscriptionRepository;
import se.sj.android.traffic.TrafficModelImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteSubscriptionModelImpl_Factory implements Factory<RouteSubscriptionModelImpl> {
  // The id of the route subscription on the server; it is supplied as a String provider and read
  // once per model.
  private final Provider<String> serverIdProvider;

  private final Provider<TrafficModelImpl> trafficModelProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionsRepositoryProvider;

  public RouteSubscriptionModelImpl_Factory(Provider<String> serverIdProvider,
      Provider<TrafficModelImpl> trafficModelProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionsRepositoryProvider) {
    this.serverIdProvider = serverIdProvider;
    this.trafficModelProvider = trafficModelProvider;
    this.routeSubscriptionsRepositoryProvider = routeSubscriptionsRepositoryProvider;
  }

  @Override
  public RouteSubscriptionModelImpl get() {
    // Arguments follow the constructor order: id, traffic model, repository.
    return newInstance(serverIdProvider.get(), trafficModelProvider.get(), routeSubscriptionsRepositoryProvider.get());
  }

  public static RouteSubscriptionModelImpl_Factory create(Provider<String> serverIdProvider,
      Provider<TrafficModelImpl> trafficModelProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionsRepositoryProvider) {
    return new RouteSubscriptionModelImpl_Factory(serverIdProvider, trafficModelProvider, routeSubscriptionsRepositoryProvider);
  }

  // Builds a model from ready values, so the caller controls sharing of the traffic model and
  // repository.
  public static RouteSubscriptionModelImpl newInstance(String serverId,
      TrafficModelImpl trafficModel, RouteSubscriptionRepository routeSubscriptionsRepository) {
    return new RouteSubscriptionModelImpl(serverId, trafficModel, routeSubscriptionsRepository);
  }
}
