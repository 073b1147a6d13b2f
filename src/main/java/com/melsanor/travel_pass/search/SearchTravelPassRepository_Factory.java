/*
 * Builds SearchTravelPassRepository instances for Dagger. get takes a JourneySearchApi from the
 * held provider and passes it to the static newInstance, which calls the constructor.
 */
package com.melsanor.travel_pass.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class SearchTravelPassRepository_Factory implements Factory<SearchTravelPassRepository> {
  private final Provider<JourneySearchApi> apiProvider;

  public SearchTravelPassRepository_Factory(Provider<JourneySearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchTravelPassRepository get() {
    // The provider is asked again on every get, so whether the api is shared is decided by that
    // provider, not here.
    return newInstance(apiProvider.get());
  }

  public static SearchTravelPassRepository_Factory create(Provider<JourneySearchApi> apiProvider) {
    return new SearchTravelPassRepository_Factory(apiProvider);
  }

  public static SearchTravelPassRepository newInstance(JourneySearchApi api) {
    return new SearchTravelPassRepository(api);
  }
}
