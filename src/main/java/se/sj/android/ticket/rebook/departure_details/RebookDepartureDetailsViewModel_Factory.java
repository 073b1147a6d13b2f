/*
 * Builds RebookDepartureDetailsViewModel instances from one caller-supplied
 * DepartureDetailsRebookTicketState plus four dependencies taken from Dagger providers. The
 * providers are stored by the constructor and are only called inside get, so every get call asks
 * each provider again. Whether that yields new or shared objects depends on how each dependency is
 * bound. newInstance holds the single constructor call and can be used directly when all five
 * arguments are already at hand.
 */
package se.sj.android.ticket.rebook.departure_details;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.departure.repository.DepartureDetailsRepository;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.rebook.DepartureDetailsRebookTicketState;
import se.sj.android.ticket.rebook.RebookTicketRepository;

public final class RebookDepartureDetailsViewModel_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RebookTicketRepository> rebookRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider;

  public RebookDepartureDetailsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> rebookRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.rebookRepositoryProvider = rebookRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.departureDetailsRepositoryProvider = departureDetailsRepositoryProvider;
  }

  /**
   * The state is not taken from a provider because it differs per screen and comes from the
   * caller. The other four arguments are fetched at this moment and passed to newInstance in the
   * view model constructor's order: handle, state, then the three repositories.
   */
  public RebookDepartureDetailsViewModel get(DepartureDetailsRebookTicketState state) {
    return newInstance(savedStateHandleProvider.get(), state, rebookRepositoryProvider.get(), customerRepositoryProvider.get(), departureDetailsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the given providers and calls none of
   * them, so no dependency is resolved until get runs.
   */
  public static RebookDepartureDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> rebookRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DepartureDetailsRepository> departureDetailsRepositoryProvider) {
    return new RebookDepartureDetailsViewModel_Factory(savedStateHandleProvider, rebookRepositoryProvider, customerRepositoryProvider, departureDetailsRepositoryProvider);
  }

  /**
   * Has no checks of its own; each argument goes straight to the view model constructor.
   */
  public static RebookDepartureDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      DepartureDetailsRebookTicketState state, RebookTicketRepository rebookRepository,
      CustomerRepository customerRepository,
      DepartureDetailsRepository departureDetailsRepository) {
    return new RebookDepartureDetailsViewModel(savedStateHandle, state, rebookRepository, customerRepository, departureDetailsRepository);
  }
}
