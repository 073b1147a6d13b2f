/*
 * Builds PickPassengerRepository objects for the Dagger graph from four providers: a travel-pass
 * store, a journey-search API, a passenger store and a JSON serializer. create stores the
 * providers. Each get resolves all four and hands the results to newInstance, which calls the
 * repository constructor in that argument order.
 */
package se.sj.android.purchase.pick_passenger.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.purchase.pick_passenger.passenger_store.PassengerStore;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class PickPassengerRepository_Factory implements Factory<PickPassengerRepository> {
  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<JourneySearchApi> apiProvider;

  private final Provider<PassengerStore> passengerStoreProvider;

  private final Provider<Json> jsonProvider;

  public PickPassengerRepository_Factory(Provider<TravelPassStore> travelPassStoreProvider,
      Provider<JourneySearchApi> apiProvider, Provider<PassengerStore> passengerStoreProvider,
      Provider<Json> jsonProvider) {
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.apiProvider = apiProvider;
    this.passengerStoreProvider = passengerStoreProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PickPassengerRepository get() {
    // Each call asks all four providers anew and builds a new repository. Whether two repositories
    // share a store, API client or serializer depends on how those providers are bound.
    return newInstance(travelPassStoreProvider.get(), apiProvider.get(), passengerStoreProvider.get(), jsonProvider.get());
  }

  public static PickPassengerRepository_Factory create(
      Provider<TravelPassStore> travelPassStoreProvider, Provider<JourneySearchApi> apiProvider,
      Provider<PassengerStore> passengerStoreProvider, Provider<Json> jsonProvider) {
    return new PickPassengerRepository_Factory(travelPassStoreProvider, apiProvider, passengerStoreProvider, jsonProvider);
  }

  /**
   * Lets a caller build a repository from dependencies it already holds, with no providers
   * involved.
   */
  public static PickPassengerRepository newInstance(TravelPassStore travelPassStore,
      JourneySearchApi api, PassengerStore passengerStore, Json json) {
    return new PickPassengerRepository(travelPassStore, api, passengerStore, json);
  }
}
