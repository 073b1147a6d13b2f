/*
 * Creates confirmation view models from a cancel-ticket result state given per call and an
 * injected JourneyRepository. get resolves the repository provider on every call and passes both
 * values to newInstance, which calls the constructor directly.
 */
package se.sj.android.ticket.cancel.confirmation;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.CancelTicketResultState;
import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class CancelTicketConfirmationViewModel_Factory {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public CancelTicketConfirmationViewModel_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public CancelTicketConfirmationViewModel get(CancelTicketResultState cancelTicketResultState) {
    return newInstance(cancelTicketResultState, journeyRepositoryProvider.get());
  }

  public static CancelTicketConfirmationViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new CancelTicketConfirmationViewModel_Factory(journeyRepositoryProvider);
  }

  /**
   * Takes the result state before the repository, matching the view model constructor's parameter
   * order.
   */
  public static CancelTicketConfirmationViewModel newInstance(
      CancelTicketResultState cancelTicketResultState, JourneyRepository journeyRepository) {
    return new CancelTicketConfirmationViewModel(cancelTicketResultState, journeyRepository);
  }
}
