/*
 * Creates NightTrainComfortDetailsViewModel instances from a provider of SavedStateHandle. get
 * resolves the handle on each call and passes it to newInstance, which calls the constructor.
 */
package se.sj.android.departure;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NightTrainComfortDetailsViewModel_Factory implements Factory<NightTrainComfortDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NightTrainComfortDetailsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NightTrainComfortDetailsViewModel get() {
    // A new view model is built on every call, and the provider alone decides which
    // SavedStateHandle it receives; this factory caches neither.
    return newInstance(savedStateHandleProvider.get());
  }

  public static NightTrainComfortDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NightTrainComfortDetailsViewModel_Factory(savedStateHandleProvider);
  }

  public static NightTrainComfortDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new NightTrainComfortDetailsViewModel(savedStateHandle);
  }
}
