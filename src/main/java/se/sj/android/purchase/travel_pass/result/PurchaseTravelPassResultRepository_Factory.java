/*
 * Builds PurchaseTravelPassResultRepository objects around a JourneySearchApi. The API is resolved
 * from its Provider at each get() call, so each call returns a new repository holding whatever
 * instance the provider gives.
 */
package se.sj.android.purchase.travel_pass.result;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class PurchaseTravelPassResultRepository_Factory implements Factory<PurchaseTravelPassResultRepository> {
  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public PurchaseTravelPassResultRepository_Factory(
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public PurchaseTravelPassResultRepository get() {
    return newInstance(journeySearchApiProvider.get());
  }

  public static PurchaseTravelPassResultRepository_Factory create(
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new PurchaseTravelPassResultRepository_Factory(journeySearchApiProvider);
  }

  /**
   * Direct construction route taking an already resolved JourneySearchApi. get() funnels through
   * it, so both paths build the repository identically.
   */
  public static PurchaseTravelPassResultRepository newInstance(JourneySearchApi journeySearchApi) {
    return new PurchaseTravelPassResultRepository(journeySearchApi);
  }
}
