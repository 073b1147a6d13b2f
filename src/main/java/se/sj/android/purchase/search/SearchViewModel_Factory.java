/*
 * Builds SearchViewModel objects from two kinds of input: six per-call values passed to get, and
 * six repositories and preference stores drawn from providers. The per-call values are the initial
 * search state, selectedFromDate, onlyDirect and three station strings. get reads the providers at
 * call time, places their values after the per-call arguments and hands all twelve to newInstance,
 * which forwards them unchanged to the constructor. Argument order matters because several
 * parameters share a type: onlyDirect, fromStation, toStation and viaStation are all Strings, so
 * swapping two of them still compiles but passes the wrong values.
 */
package se.sj.android.purchase.search;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.common.LoggedInPassengerPreferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.search.repository.SearchRepository;
import se.sj.android.purchase.search.state.SearchState;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class SearchViewModel_Factory {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider;

  /**
   * Only stores the providers; nothing is fetched from them until get runs.
   */
  public SearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.loggedInPreferencesProvider = loggedInPreferencesProvider;
  }

  /**
   * No null checks are made here, so the per-call values, including onlyDirect and viaStation,
   * reach the constructor as given. Each provider is read once per call.
   */
  public SearchViewModel get(SearchState initialSearchState, LocalDate selectedFromDate,
      String onlyDirect, String fromStation, String toStation, String viaStation) {
    return newInstance(initialSearchState, selectedFromDate, onlyDirect, fromStation, toStation, viaStation, searchRepositoryProvider.get(), configRepositoryProvider.get(), customerRepositoryProvider.get(), travelPassRepositoryProvider.get(), searchPreferencesProvider.get(), loggedInPreferencesProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<LoggedInPassengerPreferences> loggedInPreferencesProvider) {
    return new SearchViewModel_Factory(searchRepositoryProvider, configRepositoryProvider, customerRepositoryProvider, travelPassRepositoryProvider, searchPreferencesProvider, loggedInPreferencesProvider);
  }

  /**
   * The twelve parameters follow the constructor's order exactly, with the per-call values first
   * and the injected dependencies after them. Reordering either group means changing get and the
   * constructor together.
   */
  public static SearchViewModel newInstance(SearchState initialSearchState,
      LocalDate selectedFromDate, String onlyDirect, String fromStation, String toStation,
      String viaStation, SearchRepository searchRepository,
      PurchaseConfigRepository configRepository, CustomerRepository customerRepository,
      TravelPassRepository travelPassRepository, SearchPreferences searchPreferences,
      LoggedInPassengerPreferences loggedInPreferences) {
    return new SearchViewModel(initialSearchState, selectedFromDate, onlyDirect, fromStation, toStation, viaStation, searchRepository, configRepository, customerRepository, travelPassRepository, searchPreferences, loggedInPreferences);
  }
}
