/*
 * Builds ValidateTicketViewModel instances from a caller-supplied JourneyIdentifier plus a
 * JourneyRepository drawn from a provider; the identifier is per call and the repository is
 * injected.
 */
package se.sj.android.ticket.validate_ticket.validate_screen;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyIdentifier;
import se.sj.android.ticket.shared.repository.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateTicketViewModel_Factory {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public ValidateTicketViewModel_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  // Asks the provider for a repository on every call and returns a new view model each time, never
  // a cached one.
  public ValidateTicketViewModel get(JourneyIdentifier identifier) {
    return newInstance(identifier, journeyRepositoryProvider.get());
  }

  public static ValidateTicketViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new ValidateTicketViewModel_Factory(journeyRepositoryProvider);
  }

  // Direct path for callers that already hold both arguments; get routes through it.
  public static ValidateTicketViewModel newInstance(JourneyIdentifier identifier,
      JourneyRepository journeyRepository) {
    return new ValidateTicketViewModel(identifier, journeyRepository);
  }
}
