/*
 * Builds LoginAndUpdateOfferAction instances for dependency injection from four providers:
 * customer data, authentication, travel-pass search and travel-pass selection. The constructor and
 * create only store the providers and resolve none of them, so nothing is fetched until get runs.
 * get then resolves each provider once per call and hands the four values to newInstance, which
 * calls the action's constructor.
 */
package com.melsanor.travel_pass.overview;

import com.melsanor.travel_pass.search.SearchTravelPassRepository;
import com.melsanor.travel_pass.select.SelectTravelPassRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.profile.repository.CustomerRepository;

public final class LoginAndUpdateOfferAction_Factory implements Factory<LoginAndUpdateOfferAction> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SearchTravelPassRepository> searchRepositoryProvider;

  private final Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider;

  public LoginAndUpdateOfferAction_Factory(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.selectTravelPassRepositoryProvider = selectTravelPassRepositoryProvider;
  }

  @Override
  public LoginAndUpdateOfferAction get() {
    // Java evaluates the arguments left to right, so the customer repository is resolved first and
    // the select repository last. Every call to get asks each provider again and builds a new
    // action, so whether the four dependencies are shared across actions depends only on the
    // providers.
    return newInstance(customerRepositoryProvider.get(), authManagerProvider.get(), searchRepositoryProvider.get(), selectTravelPassRepositoryProvider.get());
  }

  public static LoginAndUpdateOfferAction_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider) {
    return new LoginAndUpdateOfferAction_Factory(customerRepositoryProvider, authManagerProvider, searchRepositoryProvider, selectTravelPassRepositoryProvider);
  }

  /**
   * Passes its arguments straight to the constructor with no null checks, for callers that already
   * hold the four dependencies.
   */
  public static LoginAndUpdateOfferAction newInstance(CustomerRepository customerRepository,
      AuthManager authManager, SearchTravelPassRepository searchRepository,
      SelectTravelPassRepository selectTravelPassRepository) {
    return new LoginAndUpdateOfferAction(customerRepository, authManager, searchRepository, selectTravelPassRepository);
  }
}
