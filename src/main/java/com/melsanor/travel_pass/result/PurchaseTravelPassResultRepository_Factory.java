/*
 * Provides PurchaseTravelPassResultRepository objects for injection. The constructor stores a
 * JourneySearchApi provider; get resolves it and hands the API to newInstance, which calls the
 * repository constructor. The provider is consulted on each get, so the factory itself never holds
 * a repository or an API instance.
 */
package com.melsanor.travel_pass.result;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseTravelPassResultRepository_Factory implements Factory<PurchaseTravelPassResultRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public PurchaseTravelPassResultRepository_Factory(
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public PurchaseTravelPassResultRepository get() {
    // Every call builds a new repository around whatever API the provider returns at that moment.
    return newInstance(journeySearchApiProvider.get());
  }

  public static PurchaseTravelPassResultRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new PurchaseTravelPassResultRepository_Factory(journeySearchApiProvider);
  }

  public static PurchaseTravelPassResultRepository newInstance(JourneySearchApi journeySearchApi) {
    return new PurchaseTravelPassResultRepository(journeySearchApi);
  }
}
