/*
 * Creates SearchTravelPassViewModel objects from a SearchTravelPassState known only at creation
 * time, plus four injected dependencies. It does not implement Dagger's Factory because get takes
 * that state as an argument. SearchTravelPassViewModel_Factory_Impl wraps this class and forwards
 * its create calls here. The four providers are kept for the life of this factory, and each get
 * call asks all of them again.
 */
package se.sj.android.purchase.travel_pass.search;

import javax.inject.Provider;

import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.travel_pass.SearchTravelPassState;

public final class SearchTravelPassViewModel_Factory {
  private final Provider<SearchTravelPassRepository> searchRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  private final Provider<SearchTravelPassPreferences> preferencesProvider;

  public SearchTravelPassViewModel_Factory(
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<SearchTravelPassPreferences> preferencesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Combines the caller's popupState with one value from each provider. The state is passed
   * through unchanged as the first constructor argument, and the repositories, config and
   * preferences follow in field order.
   */
  public SearchTravelPassViewModel get(SearchTravelPassState popupState) {
    return newInstance(popupState, searchRepositoryProvider.get(), customerRepositoryProvider.get(), configRepositoryProvider.get(), preferencesProvider.get());
  }

  public static SearchTravelPassViewModel_Factory create(
      Provider<SearchTravelPassRepository> searchRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<SearchTravelPassPreferences> preferencesProvider) {
    return new SearchTravelPassViewModel_Factory(searchRepositoryProvider, customerRepositoryProvider, configRepositoryProvider, preferencesProvider);
  }

  /**
   * Static path for callers that already hold all five values. The argument order matches the view
   * model constructor, with the state first.
   */
  public static SearchTravelPassViewModel newInstance(SearchTravelPassState popupState,
      SearchTravelPassRepository searchRepository, CustomerRepository customerRepository,
      PurchaseConfigRepository configRepository, SearchTravelPassPreferences preferences) {
    return new SearchTravelPassViewModel(popupState, searchRepository, customerRepository, configRepository, preferences);
  }
}
