/*
 * Dagger factory for the current Environment. It takes a map of environments keyed by string and
 * the Preferences from two providers, and ApiModule.Companion.provideCurrentEnvironment chooses
 * the result from them. Both providers are read afresh on every get, and nothing is cached here.
 */
package se.sj.android.dagger;

import com.melsanor.apputils.common.collect.ImmutableMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

public final class ApiModule_Companion_ProvideCurrentEnvironmentFactory implements Factory<Environment> {
  private final Provider<ImmutableMap<String, Environment>> environmentsProvider;

  private final Provider<Preferences> preferencesProvider;

  public ApiModule_Companion_ProvideCurrentEnvironmentFactory(
      Provider<ImmutableMap<String, Environment>> environmentsProvider,
      Provider<Preferences> preferencesProvider) {
    this.environmentsProvider = environmentsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Environment get() {
    return provideCurrentEnvironment(environmentsProvider.get(), preferencesProvider.get());
  }

  public static ApiModule_Companion_ProvideCurrentEnvironmentFactory create(
      Provider<ImmutableMap<String, Environment>> environmentsProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_Companion_ProvideCurrentEnvironmentFactory(environmentsProvider, preferencesProvider);
  }

  /**
   * A null from the companion method becomes a NullPointerException in checkNotNullFromProvides,
   * so dependents never receive a missing environment.
   */
  public static Environment provideCurrentEnvironment(
      ImmutableMap<String, Environment> environments, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideCurrentEnvironment(environments, preferences));
  }
}
