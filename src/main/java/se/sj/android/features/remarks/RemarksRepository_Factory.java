/*
 * Creates RemarksRepository instances from a RemarksApi and a Preferences, each taken from its own
 * provider when get is called.
 */
package se.sj.android.features.remarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;
import se.sj.android.sjmg.api.RemarksApi;

public final class RemarksRepository_Factory implements Factory<RemarksRepository> {
  private final Provider<RemarksApi> apiProvider;

  private final Provider<Preferences> preferencesProvider;

  public RemarksRepository_Factory(Provider<RemarksApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemarksRepository get() {
    // Both providers are queried on every get, api first, and newInstance always constructs a new
    // repository. Any sharing comes only from caching in the providers or an outer scope.
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static RemarksRepository_Factory create(Provider<RemarksApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    return new RemarksRepository_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies and do not need providers.
   */
  public static RemarksRepository newInstance(RemarksApi api, Preferences preferences) {
    return new RemarksRepository(api, preferences);
  }
}
