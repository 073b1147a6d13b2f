/*
 * Builds ValidateTicketDetailsViewModel instances that pair a caller-supplied SegmentIdentifier
 * with a JourneyRepository taken from a provider. The identifier changes with each call while the
 * repository comes from injection, which is why get takes an argument.
 */
package se.sj.android.ticket.validate_ticket.details_screen;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.repository.SegmentIdentifier;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateTicketDetailsViewModel_Factory {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public ValidateTicketDetailsViewModel_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  // Fetches the repository again on each call, so every call constructs a new view model.
  public ValidateTicketDetailsViewModel get(SegmentIdentifier identifier) {
    return newInstance(identifier, journeyRepositoryProvider.get());
  }

  public static ValidateTicketDetailsViewModel_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new ValidateTicketDetailsViewModel_Factory(journeyRepositoryProvider);
  }

  public static ValidateTicketDetailsViewModel newInstance(SegmentIdentifier identifier,
      JourneyRepository journeyRepository) {
    return new ValidateTicketDetailsViewModel(identifier, journeyRepository);
  }
}
