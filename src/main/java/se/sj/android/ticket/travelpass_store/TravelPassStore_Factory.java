/*
 * Creates TravelPassStore objects from a TravelPassDatabase and a kotlinx Json, both resolved from
 * providers on each get(). create() only captures the providers, and newInstance does the
 * construction; it can also be called directly with ready dependencies.
 */
package se.sj.android.ticket.travelpass_store;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class TravelPassStore_Factory implements Factory<TravelPassStore> {
  private final Provider<TravelPassDatabase> databaseProvider;

  private final Provider<Json> jsonProvider;

  public TravelPassStore_Factory(Provider<TravelPassDatabase> databaseProvider,
      Provider<Json> jsonProvider) {
    this.databaseProvider = databaseProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public TravelPassStore get() {
    // The database is resolved before Json, matching the order of the constructor's parameters.
    return newInstance(databaseProvider.get(), jsonProvider.get());
  }

  public static TravelPassStore_Factory create(Provider<TravelPassDatabase> databaseProvider,
      Provider<Json> jsonProvider) {
    return new TravelPassStore_Factory(databaseProvider, jsonProvider);
  }

  public static TravelPassStore newInstance(TravelPassDatabase database, Json json) {
    return new TravelPassStore(database, json);
  }
}
