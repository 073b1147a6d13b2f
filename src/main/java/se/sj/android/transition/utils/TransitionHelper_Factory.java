/*
 * Builds TransitionHelper instances for Dagger's generated object graph. The static create method
 * wraps three providers in a factory. Each later get call asks every provider for its current
 * value and passes the three to newInstance, which calls the TransitionHelper constructor
 * directly. The factory keeps no state beyond the providers, so when the dependencies are resolved
 * depends only on when get is called.
 */
package se.sj.android.transition.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TransitionHelper_Factory implements Factory<TransitionHelper> {
  private final Provider<TransitionRemoteConfig> remoteConfigProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TransitionInformationBannerRepository> transitionInformationBannerRepositoryProvider;

  public TransitionHelper_Factory(
      Provider<TransitionRemoteConfig> remoteConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TransitionInformationBannerRepository> transitionInformationBannerRepositoryProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.transitionInformationBannerRepositoryProvider = transitionInformationBannerRepositoryProvider;
  }

  @Override
  public TransitionHelper get() {
    // Providers are read in constructor-argument order: remote config, preferences, then the
    // banner repository.
    return newInstance(remoteConfigProvider.get(), preferencesProvider.get(), transitionInformationBannerRepositoryProvider.get());
  }

  public static TransitionHelper_Factory create(
      Provider<TransitionRemoteConfig> remoteConfigProvider,
      Provider<Preferences> preferencesProvider,
      Provider<TransitionInformationBannerRepository> transitionInformationBannerRepositoryProvider) {
    return new TransitionHelper_Factory(remoteConfigProvider, preferencesProvider, transitionInformationBannerRepositoryProvider);
  }

  // Uses no providers, so a caller that already holds the three dependencies can build a helper
  // without a graph.
  public static TransitionHelper newInstance(TransitionRemoteConfig remoteConfig,
      Preferences preferences, TransitionInformationBannerRepository transitionInformationBannerRepository) {
    return new TransitionHelper(remoteConfig, preferences, transitionInformationBannerRepository);
  }
}
