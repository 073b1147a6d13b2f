/*
 * Builds OverviewViewModel instances from one value given at call time, the OverviewState, and two
 * supplied by Dagger, the repository and the preferences. It implements no Factory interface;
 * OverviewViewModel_Factory_Impl wraps it and calls get() with the caller's state. Each get()
 * resolves both providers and constructs a new view model.
 */
package se.sj.android.purchase.overview;

import javax.inject.Provider;

import se.sj.android.purchase.overview.repository.OverviewRepository;
import se.sj.android.purchase.overview.state.OverviewState;

public final class OverviewViewModel_Factory {
  private final Provider<OverviewRepository> overviewRepositoryProvider;

  private final Provider<OverviewPreferences> overviewPreferencesProvider;

  public OverviewViewModel_Factory(Provider<OverviewRepository> overviewRepositoryProvider,
      Provider<OverviewPreferences> overviewPreferencesProvider) {
    this.overviewRepositoryProvider = overviewRepositoryProvider;
    this.overviewPreferencesProvider = overviewPreferencesProvider;
  }

  /**
   * overviewState comes from the caller rather than a provider, so each view model can hold a
   * different OverviewState.
   */
  public OverviewViewModel get(OverviewState overviewState) {
    return newInstance(overviewState, overviewRepositoryProvider.get(), overviewPreferencesProvider.get());
  }

  public static OverviewViewModel_Factory create(
      Provider<OverviewRepository> overviewRepositoryProvider,
      Provider<OverviewPreferences> overviewPreferencesProvider) {
    return new OverviewViewModel_Factory(overviewRepositoryProvider, overviewPreferencesProvider);
  }

  public static OverviewViewModel newInstance(OverviewState overviewState,
      OverviewRepository overviewRepository, OverviewPreferences overviewPreferences) {
    return new OverviewViewModel(overviewState, overviewRepository, overviewPreferences);
  }
}
