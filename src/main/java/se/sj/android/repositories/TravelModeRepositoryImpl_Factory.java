/*
 * Builds TravelModeRepositoryImpl for Dagger from a CTM repository and a journey repository.
 * create stores both providers, and get resolves each one on every call before passing them to
 * newInstance.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TravelModeRepositoryImpl_Factory implements Factory<TravelModeRepositoryImpl> {
  private final Provider<CTMRepository> ctmRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public TravelModeRepositoryImpl_Factory(Provider<CTMRepository> ctmRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.ctmRepositoryProvider = ctmRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public TravelModeRepositoryImpl get() {
    // Fresh lookups happen on each get; any sharing comes from the providers' own bindings.
    return newInstance(ctmRepositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static TravelModeRepositoryImpl_Factory create(
      Provider<CTMRepository> ctmRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new TravelModeRepositoryImpl_Factory(ctmRepositoryProvider, journeyRepositoryProvider);
  }

  public static TravelModeRepositoryImpl newInstance(CTMRepository ctmRepository,
      JourneyRepository journeyRepository) {
    return new TravelModeRepositoryImpl(ctmRepository, journeyRepository);
  }
}
