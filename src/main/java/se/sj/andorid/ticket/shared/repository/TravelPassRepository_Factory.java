/*
 * Builds TravelPassRepository instances from providers of the journey search API, the travel-pass
 * store and a Json serializer. get resolves the three providers on each call and forwards them to
 * newInstance, which invokes the constructor. create is a static alternative to the public
 * constructor.
 */
package se.sj.andorid.ticket.shared.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class TravelPassRepository_Factory implements Factory<TravelPassRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<Json> jsonProvider;

  public TravelPassRepository_Factory(Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TravelPassRepository get() {
    // Every call yields a new repository object; the three arguments are fetched in constructor
    // order, journey search API first.
    return newInstance(journeySearchApiProvider.get(), travelPassStoreProvider.get(), jsonProvider.get());
  }

  public static TravelPassRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider,
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider) {
    return new TravelPassRepository_Factory(journeySearchApiProvider, travelPassStoreProvider, jsonProvider);
  }

  /**
   * No checks are made here, so a null argument reaches the constructor unchanged.
   */
  public static TravelPassRepository newInstance(JourneySearchApi journeySearchApi,
      TravelPassStore travelPassStore, Json json) {
    return new TravelPassRepository(journeySearchApi, travelPassStore, json);
  }
}
