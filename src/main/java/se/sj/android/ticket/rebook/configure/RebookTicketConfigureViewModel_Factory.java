/*
 * Builds RebookTicketConfigureViewModel instances by combining a caller-supplied
 * ConfigureRebookTicketState with a SavedStateHandle and a RebookTicketRepository drawn from
 * injected providers. Because the state varies per call, it is an argument to get rather than a
 * provider. RebookTicketConfigureViewModel_Factory_Impl wraps this class to expose it behind the
 * view model's Factory interface.
 */
package se.sj.android.ticket.rebook.configure;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.ConfigureRebookTicketState;
import se.sj.android.ticket.rebook.RebookTicketRepository;

public final class RebookTicketConfigureViewModel_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RebookTicketRepository> repositoryProvider;

  public RebookTicketConfigureViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public RebookTicketConfigureViewModel get(ConfigureRebookTicketState state) {
    // The state sits between the two provided values to match the parameter order of the view
    // model constructor.
    return newInstance(savedStateHandleProvider.get(), state, repositoryProvider.get());
  }

  public static RebookTicketConfigureViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTicketRepository> repositoryProvider) {
    return new RebookTicketConfigureViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static RebookTicketConfigureViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigureRebookTicketState state, RebookTicketRepository repository) {
    return new RebookTicketConfigureViewModel(savedStateHandle, state, repository);
  }
}
