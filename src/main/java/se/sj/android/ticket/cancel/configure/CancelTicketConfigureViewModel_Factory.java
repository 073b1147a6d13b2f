/*
 * Creates configure view models by combining an injected CancelTicketRepository with three values
 * given per call: the configure state, a booking id and a ticket id. The repository provider is
 * resolved each time get runs, and then all four values go to newInstance.
 */
package se.sj.android.ticket.cancel.configure;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.CancelTicketRepository;
import se.sj.android.ticket.cancel.ConfigureCancelTicketState;

public final class CancelTicketConfigureViewModel_Factory {
  private final Provider<CancelTicketRepository> repositoryProvider;

  public CancelTicketConfigureViewModel_Factory(
      Provider<CancelTicketRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public CancelTicketConfigureViewModel get(ConfigureCancelTicketState cancelTicketState,
      String bookingId, String ticketId) {
    return newInstance(repositoryProvider.get(), cancelTicketState, bookingId, ticketId);
  }

  public static CancelTicketConfigureViewModel_Factory create(
      Provider<CancelTicketRepository> repositoryProvider) {
    return new CancelTicketConfigureViewModel_Factory(repositoryProvider);
  }

  /**
   * Parameter order differs from get: the repository comes first, followed by the per-call values.
   */
  public static CancelTicketConfigureViewModel newInstance(CancelTicketRepository repository,
      ConfigureCancelTicketState cancelTicketState, String bookingId, String ticketId) {
    return new CancelTicketConfigureViewModel(repository, cancelTicketState, bookingId, ticketId);
  }
}
