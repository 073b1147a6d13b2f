/*
 * Fills the journeyRepository field of a ValidateTicketActivity from a supplied provider. The
 * static injectJourneyRepository does the actual assignment, and injectMembers only fetches a
 * repository and hands it over, so a caller that already holds a repository can skip the provider.
 */
package se.sj.android.ticket.validate_ticket;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateTicketActivity_MembersInjector implements MembersInjector<ValidateTicketActivity> {
  // Queried once per injectMembers call; whether that returns a shared instance depends on the
  // provider passed in.
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public ValidateTicketActivity_MembersInjector(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public static MembersInjector<ValidateTicketActivity> create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new ValidateTicketActivity_MembersInjector(journeyRepositoryProvider);
  }

  @Override
  public void injectMembers(ValidateTicketActivity instance) {
    injectJourneyRepository(instance, journeyRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.validate_ticket.ValidateTicketActivity.journeyRepository")
  public static void injectJourneyRepository(ValidateTicketActivity instance,
      JourneyRepository journeyRepository) {
    instance.journeyRepository = journeyRepository;
  }
}
