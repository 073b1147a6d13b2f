/*
 * Supplies SelectTravelPassRepository instances for Dagger, each built around the JourneySearchApi
 * that the stored provider returns when get runs. newInstance builds one directly from an API the
 * caller already holds.
 */
package se.sj.android.purchase.travel_pass.select;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class SelectTravelPassRepository_Factory implements Factory<SelectTravelPassRepository> {
  private final Provider<JourneySearchApi> apiProvider;

  public SelectTravelPassRepository_Factory(Provider<JourneySearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SelectTravelPassRepository get() {
    // The API is fetched on each call and is not cached in this factory.
    return newInstance(apiProvider.get());
  }

  public static SelectTravelPassRepository_Factory create(Provider<JourneySearchApi> apiProvider) {
    return new SelectTravelPassRepository_Factory(apiProvider);
  }

  public static SelectTravelPassRepository newInstance(JourneySearchApi api) {
    return new SelectTravelPassRepository(api);
  }
}
