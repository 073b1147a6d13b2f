/*
 * Builds ValidateMovingoViewModel instances from a Movingo repository, a travel pass repository
 * and a SavedStateHandle. The constructor and create only store the three providers, and nothing
 * is resolved until get is called. get then pulls one value from each provider and passes them to
 * newInstance. newInstance can also be called directly with ready values, which skips the
 * providers.
 */
package se.sj.android.features.yearcard.movingo.validate;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.yearcard.movingo.MovingoRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ValidateMovingoViewModel_Factory implements Factory<ValidateMovingoViewModel> {
  private final Provider<MovingoRepository> repositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ValidateMovingoViewModel_Factory(Provider<MovingoRepository> repositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ValidateMovingoViewModel get() {
    return newInstance(repositoryProvider.get(), travelPassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ValidateMovingoViewModel_Factory create(
      Provider<MovingoRepository> repositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ValidateMovingoViewModel_Factory(repositoryProvider, travelPassRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the ValidateMovingoViewModel constructor: repository, then travel
   * pass repository, then saved state handle.
   */
  public static ValidateMovingoViewModel newInstance(MovingoRepository repository,
      TravelPassRepository travelPassRepository, SavedStateHandle savedStateHandle) {
    return new ValidateMovingoViewModel(repository, travelPassRepository, savedStateHandle);
  }
}
