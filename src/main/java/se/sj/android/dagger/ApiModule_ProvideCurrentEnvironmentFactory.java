/*
 * Supplies the current Environment by combining the map of named environments with the stored
 * preferences. get resolves both providers on each call and passes them to
 * ApiModule.provideCurrentEnvironment, which makes the choice. The result is checked for null
 * before it is returned.
 */
package se.sj.android.dagger;

import com.melsanor.apputils.common.collect.ImmutableMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

public final class ApiModule_ProvideCurrentEnvironmentFactory implements Factory<Environment> {
  private final Provider<ImmutableMap<String, Environment>> environmentsProvider;

  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideCurrentEnvironmentFactory(
      Provider<ImmutableMap<String, Environment>> environmentsProvider,
      Provider<Preferences> preferencesProvider) {
    this.environmentsProvider = environmentsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Environment get() {
    return provideCurrentEnvironment(environmentsProvider.get(), preferencesProvider.get());
  }

  public static ApiModule_ProvideCurrentEnvironmentFactory create(
      Provider<ImmutableMap<String, Environment>> environmentsProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideCurrentEnvironmentFactory(environmentsProvider, preferencesProvider);
  }

  public static Environment provideCurrentEnvironment(
      ImmutableMap<String, Environment> environments, Preferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive a null Environment.
    return Preconditions.checkNotNullFromProvides(ApiModule.provideCurrentEnvironment(environments, preferences));
  }
}
