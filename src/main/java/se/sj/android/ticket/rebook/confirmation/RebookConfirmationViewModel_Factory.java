/*
 * Builds RebookConfirmationViewModel instances from a caller-supplied RebookConfirmationState plus
 * three injected dependencies: a SavedStateHandle, a RebookTicketRepository and a
 * JourneyRepository. The constructor only keeps the providers; get resolves each one at call time
 * and hands them, together with the state, to newInstance, which calls the view model constructor.
 * RebookConfirmationViewModel_Factory_Impl wraps this class to present it as the view model's
 * Factory interface.
 */
package se.sj.android.ticket.rebook.confirmation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookConfirmationState;
import se.sj.android.ticket.rebook.RebookTicketRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class RebookConfirmationViewModel_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RebookTicketRepository> repositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public RebookConfirmationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> repositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  public RebookConfirmationViewModel get(RebookConfirmationState state) {
    // Providers are resolved anew on every get, so each view model receives whatever its providers
    // return at that moment, not values captured when this factory was constructed.
    return newInstance(savedStateHandleProvider.get(), state, repositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static RebookConfirmationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> repositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new RebookConfirmationViewModel_Factory(savedStateHandleProvider, repositoryProvider, journeyRepositoryProvider);
  }

  public static RebookConfirmationViewModel newInstance(SavedStateHandle savedStateHandle,
      RebookConfirmationState state, RebookTicketRepository repository,
      JourneyRepository journeyRepository) {
    return new RebookConfirmationViewModel(savedStateHandle, state, repository, journeyRepository);
  }
}
