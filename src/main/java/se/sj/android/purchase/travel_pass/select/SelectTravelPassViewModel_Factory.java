/*
 * Creates SelectTravelPassViewModel objects from a SelectTravelPassState supplied by the caller,
 * plus three injected values that include the SavedStateHandle. Like the search view model
 * factory, it offers get with that state parameter instead of implementing Dagger's Factory.
 * SelectTravelPassViewModel_Factory_Impl forwards its create calls to it.
 */
package se.sj.android.purchase.travel_pass.select;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.travel_pass.SelectTravelPassState;

public final class SelectTravelPassViewModel_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SelectTravelPassRepository> repositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  public SelectTravelPassViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectTravelPassRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public SelectTravelPassViewModel get(SelectTravelPassState popupState) {
    // The SavedStateHandle comes before popupState here, unlike the search view model, where the
    // state comes first. newInstance and the constructor use the same order.
    return newInstance(savedStateHandleProvider.get(), popupState, repositoryProvider.get(), configRepositoryProvider.get());
  }

  public static SelectTravelPassViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectTravelPassRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider) {
    return new SelectTravelPassViewModel_Factory(savedStateHandleProvider, repositoryProvider, configRepositoryProvider);
  }

  /**
   * The direct construction path that get uses; callers that supply their own handle and
   * repositories must keep this argument order.
   */
  public static SelectTravelPassViewModel newInstance(SavedStateHandle savedStateHandle,
      SelectTravelPassState popupState, SelectTravelPassRepository repository,
      PurchaseConfigRepository configRepository) {
    return new SelectTravelPassViewModel(savedStateHandle, popupState, repository, configRepository);
  }
}
