/*
 * Builds TravelPassOverviewViewModel instances from a PurchaseTravelPassOverviewState supplied by
 * the caller, plus four repositories resolved through providers that are held from construction.
 * get resolves every provider on each call and passes the state first, ahead of the repositories,
 * to newInstance, which invokes the view model constructor. The state is an argument rather than a
 * graph dependency, so the class offers get(state) instead of Dagger's no-argument Factory.
 * TravelPassOverviewViewModel_Factory_Impl exposes it through the view model's Factory interface.
 */
package com.melsanor.travel_pass.overview;

import com.melsanor.travel_pass.PurchaseTravelPassOverviewState;
import com.melsanor.travel_pass.search.SearchTravelPassRepository;
import com.melsanor.travel_pass.select.SelectTravelPassRepository;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TravelPassOverviewViewModel_Factory {
  private final Provider<PurchaseTravelPassOverviewRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SearchTravelPassRepository> searchRepositoryProvider;

  private final Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider;

  public TravelPassOverviewViewModel_Factory(
      Provider<PurchaseTravelPassOverviewRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.selectTravelPassRepositoryProvider = selectTravelPassRepositoryProvider;
  }

  // The arguments follow the view model constructor's order: state, overview repository, customer
  // repository, search repository, select repository. A null initialState is passed on unchanged,
  // because this class adds no check.
  public TravelPassOverviewViewModel get(PurchaseTravelPassOverviewState initialState) {
    return newInstance(initialState, repositoryProvider.get(), customerRepositoryProvider.get(), searchRepositoryProvider.get(), selectTravelPassRepositoryProvider.get());
  }

  // This static counterpart of the constructor stores the providers as given; none of them is
  // resolved until get runs.
  public static TravelPassOverviewViewModel_Factory create(
      Provider<PurchaseTravelPassOverviewRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider) {
    return new TravelPassOverviewViewModel_Factory(repositoryProvider, customerRepositoryProvider, searchRepositoryProvider, selectTravelPassRepositoryProvider);
  }

  // Usable without any providers when the repositories are already in hand.
  public static TravelPassOverviewViewModel newInstance(
      PurchaseTravelPassOverviewState initialState,
      PurchaseTravelPassOverviewRepository repository, CustomerRepository customerRepository,
      SearchTravelPassRepository searchRepository,
      SelectTravelPassRepository selectTravelPassRepository) {
    return new TravelPassOverviewViewModel(initialState, repository, customerRepository, searchRepository, selectTravelPassRepository);
  }
}
