/*
 * Builds DepartureDetailsViewModel instances from two caller-supplied values, the initial state
 * and the departure ID, plus four dependencies drawn from injected providers. get asks each
 * provider for a value at call time, not at construction. It passes everything to newInstance,
 * which calls the view model constructor in its exact parameter order. create is the static entry
 * point that wraps the four providers.
 */
package se.sj.android.departure;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.departure.repository.DepartureDetailsRepository;
import se.sj.android.departure.state.DepartureDetailsState;
import se.sj.android.profile.repository.CustomerRepository;

public final class DepartureDetailsViewModel_Factory {
  private final Provider<DepartureDetailsRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Same type as repositoryProvider, but the two feed separate constructor parameters, so swapping
   * them would still compile.
   */
  private final Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DepartureDetailsViewModel_Factory(
      Provider<DepartureDetailsRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.departureDetailsRepositoryProvider = departureDetailsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public DepartureDetailsViewModel get(DepartureDetailsState initialState, String departureId) {
    // Each call draws values from all four providers anew. Whether these are new objects depends
    // on how each provider is scoped.
    return newInstance(initialState, departureId, repositoryProvider.get(), customerRepositoryProvider.get(), departureDetailsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static DepartureDetailsViewModel_Factory create(
      Provider<DepartureDetailsRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DepartureDetailsViewModel_Factory(repositoryProvider, customerRepositoryProvider, departureDetailsRepositoryProvider, savedStateHandleProvider);
  }

  public static DepartureDetailsViewModel newInstance(DepartureDetailsState initialState,
      String departureId, DepartureDetailsRepository repository,
      CustomerRepository customerRepository, DepartureDetailsRepository departureDetailsRepository,
      SavedStateHandle savedStateHandle) {
    // Argument order must match the constructor; the two DepartureDetailsRepository values sit
    // third and fifth.
    return new DepartureDetailsViewModel(initialState, departureId, repository, customerRepository, departureDetailsRepository, savedStateHandle);
  }
}
