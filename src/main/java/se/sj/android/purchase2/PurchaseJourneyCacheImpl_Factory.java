/*
 * Supplies PurchaseJourneyCacheImpl objects through the dagger Factory interface. The constructor
 * keeps two providers, and each get() pulls a Context and a TravelsApiService from them. It passes
 * both to newInstance, which calls the cache constructor directly.
 */
package se.sj.android.purchase2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.TravelsApiService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseJourneyCacheImpl_Factory implements Factory<PurchaseJourneyCacheImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  public PurchaseJourneyCacheImpl_Factory(Provider<Context> contextProvider,
      Provider<TravelsApiService> travelsApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
  }

  @Override
  public PurchaseJourneyCacheImpl get() {
    // Builds a new cache on every call, fetching the context before the service; nothing is stored
    // here between calls.
    return newInstance(contextProvider.get(), travelsApiServiceProvider.get());
  }

  public static PurchaseJourneyCacheImpl_Factory create(Provider<Context> contextProvider,
      Provider<TravelsApiService> travelsApiServiceProvider) {
    return new PurchaseJourneyCacheImpl_Factory(contextProvider, travelsApiServiceProvider);
  }

  public static PurchaseJourneyCacheImpl newInstance(Context context,
      TravelsApiService travelsApiService) {
    return new PurchaseJourneyCacheImpl(context, travelsApiService);
  }
}
