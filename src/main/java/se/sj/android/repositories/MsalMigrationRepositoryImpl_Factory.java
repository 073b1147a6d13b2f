/*
 * Builds MsalMigrationRepositoryImpl objects for Dagger from local Preferences and a RemoteConfig,
 * both taken from providers each time get runs. newInstance offers the same construction to
 * callers that already hold the two values.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.preferences.Preferences;

public final class MsalMigrationRepositoryImpl_Factory implements Factory<MsalMigrationRepositoryImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public MsalMigrationRepositoryImpl_Factory(Provider<Preferences> preferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MsalMigrationRepositoryImpl get() {
    // Preferences are resolved before RemoteConfig because Java evaluates arguments left to right,
    // and the constructor expects them in this order.
    return newInstance(preferencesProvider.get(), remoteConfigProvider.get());
  }

  public static MsalMigrationRepositoryImpl_Factory create(
      Provider<Preferences> preferencesProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new MsalMigrationRepositoryImpl_Factory(preferencesProvider, remoteConfigProvider);
  }

  public static MsalMigrationRepositoryImpl newInstance(Preferences preferences,
      RemoteConfig remoteConfig) {
    return new MsalMigrationRepositoryImpl(preferences, remoteConfig);
  }
}
