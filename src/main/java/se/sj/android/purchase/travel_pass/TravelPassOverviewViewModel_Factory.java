/*
 * Assembles TravelPassOverviewViewModel objects by combining a caller-supplied
 * PurchaseTravelPassOverviewState with four repositories resolved from providers. It implements no
 * Dagger Factory interface because get() needs a runtime argument.
 * TravelPassOverviewViewModel_Factory_Impl wraps this class and forwards its create() calls here.
 */
package se.sj.android.purchase.travel_pass;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.travel_pass.search.SearchTravelPassRepository;
import se.sj.android.purchase.travel_pass.select.SelectTravelPassRepository;

public final class TravelPassOverviewViewModel_Factory {
  private final Provider<PurchaseTravelPassOverviewRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SearchTravelPassRepository> searchRepositoryProvider;

  private final Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs, so building this factory
   * creates no repository.
   */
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

  /**
   * The overview state comes from the caller, not the graph, so each view model can be given its
   * own state. All four providers are resolved anew on every call, in constructor order, and their
   * scopes decide whether the repositories are shared.
   */
  public TravelPassOverviewViewModel get(PurchaseTravelPassOverviewState overviewState) {
    return newInstance(overviewState, repositoryProvider.get(), customerRepositoryProvider.get(), searchRepositoryProvider.get(), selectTravelPassRepositoryProvider.get());
  }

  public static TravelPassOverviewViewModel_Factory create(
      Provider<PurchaseTravelPassOverviewRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<SelectTravelPassRepository> selectTravelPassRepositoryProvider) {
    return new TravelPassOverviewViewModel_Factory(repositoryProvider, customerRepositoryProvider, searchRepositoryProvider, selectTravelPassRepositoryProvider);
  }

  /**
   * Argument order matches the TravelPassOverviewViewModel constructor: state first, then the
   * overview, customer, search and select-pass repositories.
   */
  public static TravelPassOverviewViewModel newInstance(
      PurchaseTravelPassOverviewState overviewState,
      PurchaseTravelPassOverviewRepository repository, CustomerRepository customerRepository,
      SearchTravelPassRepository searchRepository,
      SelectTravelPassRepository selectTravelPassRepository) {
    return new TravelPassOverviewViewModel(overviewState, repository, customerRepository, searchRepository, selectTravelPassRepository);
  }
}
