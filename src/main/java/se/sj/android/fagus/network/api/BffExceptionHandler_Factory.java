/*
 * Constructs a BffExceptionHandler for Dagger from a Json instance and a
 * BffFirebaseAnalyticsHandler. get() asks both providers for their values, in that order, and
 * passes them to newInstance, which calls the constructor, so each call yields a new handler.
 */
package se.sj.android.fagus.network.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BffExceptionHandler_Factory implements Factory<BffExceptionHandler> {
  private final Provider<Json> jsonProvider;

  private final Provider<BffFirebaseAnalyticsHandler> bffFirebaseAnalyticsHandlerProvider;

  public BffExceptionHandler_Factory(Provider<Json> jsonProvider,
      Provider<BffFirebaseAnalyticsHandler> bffFirebaseAnalyticsHandlerProvider) {
    this.jsonProvider = jsonProvider;
    this.bffFirebaseAnalyticsHandlerProvider = bffFirebaseAnalyticsHandlerProvider;
  }

  @Override
  public BffExceptionHandler get() {
    return newInstance(jsonProvider.get(), bffFirebaseAnalyticsHandlerProvider.get());
  }

  // create only stores the providers, so neither dependency is resolved until get(); wiring the
  // graph does not by itself build the analytics handler.
  public static BffExceptionHandler_Factory create(Provider<Json> jsonProvider,
      Provider<BffFirebaseAnalyticsHandler> bffFirebaseAnalyticsHandlerProvider) {
    return new BffExceptionHandler_Factory(jsonProvider, bffFirebaseAnalyticsHandlerProvider);
  }

  public static BffExceptionHandler newInstance(Json json,
      BffFirebaseAnalyticsHandler bffFirebaseAnalyticsHandler) {
    return new BffExceptionHandler(json, bffFirebaseAnalyticsHandler);
  }
}
