/*
 * Creates ActivateMovingoViewModel instances from four providers held in fields. get() asks each
 * provider for a value in constructor order and passes the values to newInstance, so every call
 * yields a new view model built from whatever the providers return at that moment. create() is the
 * static entry point that wraps the providers, and newInstance builds a view model from ready
 * values without touching any provider.
 */
package se.sj.android.features.yearcard.activate.movingo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.features.yearcard.movingo.MovingoRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

/**
 * Builds an ActivateMovingoViewModel from its four providers, as Dagger generates it.
 */
public final class ActivateMovingoViewModel_Factory implements Factory<ActivateMovingoViewModel> {
  private final Provider<MovingoRepository> movingoRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ActivateMovingoViewModel_Factory(Provider<MovingoRepository> movingoRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.movingoRepositoryProvider = movingoRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ActivateMovingoViewModel get() {
    // Providers are read here rather than in the constructor, so nothing is resolved until a view
    // model is actually requested.
    return newInstance(movingoRepositoryProvider.get(), remoteConfigProvider.get(), travelPassRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ActivateMovingoViewModel_Factory create(
      Provider<MovingoRepository> movingoRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ActivateMovingoViewModel_Factory(movingoRepositoryProvider, remoteConfigProvider, travelPassRepositoryProvider, savedStateHandleProvider);
  }

  public static ActivateMovingoViewModel newInstance(MovingoRepository movingoRepository,
      RemoteConfig remoteConfig, TravelPassRepository travelPassRepository,
      SavedStateHandle savedStateHandle) {
    // Argument order matches ActivateMovingoViewModel's constructor.
    return new ActivateMovingoViewModel(movingoRepository, remoteConfig, travelPassRepository, savedStateHandle);
  }
}
