/*
 * Builds the departures model from providers of the parameter, travel data and traffic API
 * service, querying each one on every get(). The constructor and create() do the same thing.
 * newInstance() builds a model directly from values already in hand, with no providers involved.
 */
package se.sj.android.traffic.subscriptions.departures;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;
import se.sj.android.api.services.TrafficApiService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDeparturesModelImpl_Factory implements Factory<RouteSubscriptionDeparturesModelImpl> {
  private final Provider<RouteSubscriptionDeparturesParameter> parameterProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<TrafficApiService> trafficApiServiceProvider;

  public RouteSubscriptionDeparturesModelImpl_Factory(
      Provider<RouteSubscriptionDeparturesParameter> parameterProvider,
      Provider<TravelData> travelDataProvider,
      Provider<TrafficApiService> trafficApiServiceProvider) {
    this.parameterProvider = parameterProvider;
    this.travelDataProvider = travelDataProvider;
    this.trafficApiServiceProvider = trafficApiServiceProvider;
  }

  @Override
  public RouteSubscriptionDeparturesModelImpl get() {
    // The providers are queried in the order of the constructor's arguments. Each call returns a
    // new model, and any caching is up to whatever wraps this factory.
    return newInstance(parameterProvider.get(), travelDataProvider.get(), trafficApiServiceProvider.get());
  }

  public static RouteSubscriptionDeparturesModelImpl_Factory create(
      Provider<RouteSubscriptionDeparturesParameter> parameterProvider,
      Provider<TravelData> travelDataProvider,
      Provider<TrafficApiService> trafficApiServiceProvider) {
    return new RouteSubscriptionDeparturesModelImpl_Factory(parameterProvider, travelDataProvider, trafficApiServiceProvider);
  }

  public static RouteSubscriptionDeparturesModelImpl newInstance(
      RouteSubscriptionDeparturesParameter parameter, TravelData travelData,
      TrafficApiService trafficApiService) {
    // Passes the values on without null checks, unlike the component's own path, which checks the
    // SjComponent results.
    return new RouteSubscriptionDeparturesModelImpl(parameter, travelData, trafficApiService);
  }
}
