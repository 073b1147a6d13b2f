/*
 * Builds SelectTravelPassViewModel from a SavedStateHandle, a SelectTravelPassRepository and an
 * initial state given by the caller. The two providers are held and read on each get. The state
 * cannot come from a provider, so SelectTravelPassViewModel_Factory_Impl supplies it at creation
 * time.
 */
package com.melsanor.travel_pass.select;

import androidx.lifecycle.SavedStateHandle;

import com.melsanor.travel_pass.SelectTravelPassState;

import javax.inject.Provider;

public final class SelectTravelPassViewModel_Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SelectTravelPassRepository> repositoryProvider;

  public SelectTravelPassViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectTravelPassRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The argument order differs from the search view model: the handle comes first, then the state,
   * then the repository, matching newInstance and the constructor.
   */
  public SelectTravelPassViewModel get(SelectTravelPassState initialState) {
    return newInstance(savedStateHandleProvider.get(), initialState, repositoryProvider.get());
  }

  public static SelectTravelPassViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SelectTravelPassRepository> repositoryProvider) {
    return new SelectTravelPassViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SelectTravelPassViewModel newInstance(SavedStateHandle savedStateHandle,
      SelectTravelPassState initialState, SelectTravelPassRepository repository) {
    return new SelectTravelPassViewModel(savedStateHandle, initialState, repository);
  }
}
