/*
 * Builds TravelDataImpl from six providers: context, traffic service, preferences, JSON cache
 * helper, travels service and discounts service. create() just wraps the providers in a factory.
 * newInstance() is the single place that calls the constructor, whether reached through get() or
 * called directly. Nothing is cached here, so every get() yields a separate TravelDataImpl.
 */
package se.sj.android.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.TrafficApiService;
import se.sj.android.api.services.DiscountsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;

/**
 * Dagger factory for TravelDataImpl; each get() asks all five providers for a value and passes
 * them in constructor order.
 */
public final class TravelDataImpl_Factory implements Factory<TravelDataImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TrafficApiService> trafficServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<JsonCacheHelper> jsonCacheHelperProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<DiscountsApiService> discountsApiServiceProvider;

  /**
   * The providers are only stored here, not called, so no dependency is created until get() runs.
   */
  public TravelDataImpl_Factory(Provider<Context> contextProvider,
      Provider<TrafficApiService> trafficServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<JsonCacheHelper> jsonCacheHelperProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<DiscountsApiService> discountsApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.trafficServiceProvider = trafficServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.jsonCacheHelperProvider = jsonCacheHelperProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.discountsApiServiceProvider = discountsApiServiceProvider;
  }

  @Override
  public TravelDataImpl get() {
    // Java evaluates arguments left to right, so the context provider is called first and the
    // discounts provider last.
    return newInstance(contextProvider.get(), trafficServiceProvider.get(), preferencesProvider.get(), jsonCacheHelperProvider.get(), travelsApiServiceProvider.get(), discountsApiServiceProvider.get());
  }

  public static TravelDataImpl_Factory create(Provider<Context> contextProvider,
      Provider<TrafficApiService> trafficServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<JsonCacheHelper> jsonCacheHelperProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<DiscountsApiService> discountsApiServiceProvider) {
    return new TravelDataImpl_Factory(contextProvider, trafficServiceProvider, preferencesProvider, jsonCacheHelperProvider, travelsApiServiceProvider, discountsApiServiceProvider);
  }

  /**
   * Parameter order must match TravelDataImpl's constructor. This lets callers construct the
   * object from values they already hold.
   */
  public static TravelDataImpl newInstance(Context context, TrafficApiService trafficService,
      Preferences preferences, JsonCacheHelper jsonCacheHelper,
      TravelsApiService travelsApiService, DiscountsApiService discountsApiService) {
    return new TravelDataImpl(context, trafficService, preferences, jsonCacheHelper, travelsApiService, discountsApiService);
  }
}
