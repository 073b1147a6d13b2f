/*
 * Builds PassengerStore objects for Dagger injection: get() takes a fresh Context and Json from
 * the two providers and passes them to newInstance, which calls the constructor directly.
 */
package se.sj.android.purchase.pick_passenger.passenger_store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class PassengerStore_Factory implements Factory<PassengerStore> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  public PassengerStore_Factory(Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PassengerStore get() {
    // Both providers are queried on every call and nothing is cached here, so each get() yields a
    // new PassengerStore.
    return newInstance(contextProvider.get(), jsonProvider.get());
  }

  public static PassengerStore_Factory create(Provider<Context> contextProvider,
      Provider<Json> jsonProvider) {
    return new PassengerStore_Factory(contextProvider, jsonProvider);
  }

  public static PassengerStore newInstance(Context context, Json json) {
    return new PassengerStore(context, json);
  }
}
