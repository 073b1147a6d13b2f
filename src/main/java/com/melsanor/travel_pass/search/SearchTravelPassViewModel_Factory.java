/*
 * Builds SearchTravelPassViewModel from a search repository and a customer repository, each held
 * as a provider, plus an initial state given by the caller. It does not implement Dagger's Factory
 * because the state is only known at call time. SearchTravelPassViewModel_Factory_Impl calls get
 * with that state.
 */
package com.melsanor.travel_pass.search;

import com.melsanor.travel_pass.SearchTravelPassState;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;

public final class SearchTravelPassViewModel_Factory {
  private final Provider<SearchTravelPassRepository> searchRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public SearchTravelPassViewModel_Factory(
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Each call pulls both repositories from their providers again. The state goes first, in the
   * same order newInstance and the constructor take it.
   */
  public SearchTravelPassViewModel get(SearchTravelPassState initialState) {
    return newInstance(initialState, searchRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static SearchTravelPassViewModel_Factory create(
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new SearchTravelPassViewModel_Factory(searchRepositoryProvider, customerRepositoryProvider);
  }

  public static SearchTravelPassViewModel newInstance(SearchTravelPassState initialState,
      SearchTravelPassRepository searchRepository, CustomerRepository customerRepository) {
    return new SearchTravelPassViewModel(initialState, searchRepository, customerRepository);
  }
}
