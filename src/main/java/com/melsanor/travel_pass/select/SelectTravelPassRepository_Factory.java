/*
 * Builds SelectTravelPassRepository instances for Dagger. get takes a JourneySearchApi from the
 * held provider and hands it to the static newInstance, which calls the constructor.
 */
package com.melsanor.travel_pass.select;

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
    // A fresh api is requested on each get, so sharing depends on how that provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static SelectTravelPassRepository_Factory create(Provider<JourneySearchApi> apiProvider) {
    return new SelectTravelPassRepository_Factory(apiProvider);
  }

  public static SelectTravelPassRepository newInstance(JourneySearchApi api) {
    return new SelectTravelPassRepository(api);
  }
}
