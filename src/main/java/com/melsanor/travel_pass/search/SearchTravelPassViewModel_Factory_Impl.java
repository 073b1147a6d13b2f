/*
 * Adapts SearchTravelPassViewModel_Factory to the SearchTravelPassViewModel.Factory interface, so
 * code holding that interface can create a view model from an initial state. The static methods
 * wrap one new adapter in an InstanceFactory, whose get then returns that same adapter each time.
 */
package com.melsanor.travel_pass.search;

import com.melsanor.travel_pass.SearchTravelPassState;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SearchTravelPassViewModel_Factory_Impl implements SearchTravelPassViewModel.Factory {
  private final SearchTravelPassViewModel_Factory delegateFactory;

  SearchTravelPassViewModel_Factory_Impl(SearchTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchTravelPassViewModel create(SearchTravelPassState initialState) {
    // This only forwards the state, so the repositories are fetched inside the delegate's get.
    return delegateFactory.get(initialState);
  }

  public static Provider<SearchTravelPassViewModel.Factory> create(
      SearchTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchTravelPassViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as create, but the result is typed as Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SearchTravelPassViewModel.Factory> createFactoryProvider(
      SearchTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}
