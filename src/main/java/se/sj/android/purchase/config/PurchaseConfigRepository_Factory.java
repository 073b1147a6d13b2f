/*
 * Builds PurchaseConfigRepository for Dagger from a JourneySearchApi, a Context and a Json
 * instance. The three providers are stored by the constructor or by create. Each get() resolves
 * all three in that order and forwards them to newInstance. No instance is cached, so each get()
 * builds a new repository.
 */
package se.sj.android.purchase.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class PurchaseConfigRepository_Factory implements Factory<PurchaseConfigRepository> {
  private final Provider<JourneySearchApi> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  public PurchaseConfigRepository_Factory(Provider<JourneySearchApi> apiProvider,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PurchaseConfigRepository get() {
    // All three providers are queried on every call. Whether they return shared or fresh objects
    // depends on their own scoping, not on this factory.
    return newInstance(apiProvider.get(), contextProvider.get(), jsonProvider.get());
  }

  public static PurchaseConfigRepository_Factory create(Provider<JourneySearchApi> apiProvider,
      Provider<Context> contextProvider, Provider<Json> jsonProvider) {
    return new PurchaseConfigRepository_Factory(apiProvider, contextProvider, jsonProvider);
  }

  public static PurchaseConfigRepository newInstance(JourneySearchApi api, Context context,
      Json json) {
    return new PurchaseConfigRepository(api, context, json);
  }
}
