/*
 * Creates TrafficApiServiceImpl from a provided SJMGApiService and Preferences.
 */
package se.sj.android.api.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class TrafficApiServiceImpl_Factory implements Factory<TrafficApiServiceImpl> {
  private final Provider<SJMGApiService> sjmgApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public TrafficApiServiceImpl_Factory(Provider<SJMGApiService> sjmgApiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.sjmgApiServiceProvider = sjmgApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrafficApiServiceImpl get() {
    // Both providers are resolved on every get, and each call constructs a new
    // TrafficApiServiceImpl. This factory caches nothing; whether the same SJMGApiService comes
    // back depends on its provider.
    return newInstance(sjmgApiServiceProvider.get(), preferencesProvider.get());
  }

  public static TrafficApiServiceImpl_Factory create(
      Provider<SJMGApiService> sjmgApiServiceProvider, Provider<Preferences> preferencesProvider) {
    return new TrafficApiServiceImpl_Factory(sjmgApiServiceProvider, preferencesProvider);
  }

  public static TrafficApiServiceImpl newInstance(SJMGApiService sjmgApiService,
      Preferences preferences) {
    return new TrafficApiServiceImpl(sjmgApiService, preferences);
  }
}
