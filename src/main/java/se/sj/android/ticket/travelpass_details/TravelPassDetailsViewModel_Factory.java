/*
 * Constructs TravelPassDetailsViewModel from a TravelPassRepository and a SavedStateHandle, each
 * taken from its provider. get() resolves both on every call and builds a new view model through
 * newInstance, while create() only stores the providers for later use.
 */
package se.sj.android.ticket.travelpass_details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class TravelPassDetailsViewModel_Factory implements Factory<TravelPassDetailsViewModel> {
  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  /**
   * Kept as a provider rather than a value, so each view model receives whatever handle the
   * provider yields at the moment get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TravelPassDetailsViewModel_Factory(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TravelPassDetailsViewModel get() {
    return newInstance(travelPassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TravelPassDetailsViewModel_Factory create(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TravelPassDetailsViewModel_Factory(travelPassRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static entry point that takes ready dependencies. get() also goes through it, so construction
   * happens in one place.
   */
  public static TravelPassDetailsViewModel newInstance(TravelPassRepository travelPassRepository,
      SavedStateHandle savedStateHandle) {
    return new TravelPassDetailsViewModel(travelPassRepository, savedStateHandle);
  }
}
