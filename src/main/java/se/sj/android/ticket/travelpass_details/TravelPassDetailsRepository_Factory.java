/*
 * Builds TravelPassDetailsRepository instances from a TravelPassStore and a kotlinx Json, each
 * taken from its provider. get() resolves both dependencies on every call and passes them to
 * newInstance, so each get() returns a new repository. create() only wraps the providers and
 * resolves nothing.
 */
package se.sj.android.ticket.travelpass_details;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class TravelPassDetailsRepository_Factory implements Factory<TravelPassDetailsRepository> {
  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<Json> jsonProvider;

  public TravelPassDetailsRepository_Factory(Provider<TravelPassStore> travelPassStoreProvider,
      Provider<Json> jsonProvider) {
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TravelPassDetailsRepository get() {
    return newInstance(travelPassStoreProvider.get(), jsonProvider.get());
  }

  public static TravelPassDetailsRepository_Factory create(
      Provider<TravelPassStore> travelPassStoreProvider, Provider<Json> jsonProvider) {
    return new TravelPassDetailsRepository_Factory(travelPassStoreProvider, jsonProvider);
  }

  /**
   * Static route for callers that already hold both dependencies and do not need the providers.
   */
  public static TravelPassDetailsRepository newInstance(TravelPassStore travelPassStore,
      Json json) {
    return new TravelPassDetailsRepository(travelPassStore, json);
  }
}
