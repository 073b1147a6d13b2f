/*
 * Supplies the name-to-Environment map that ApiModule_ProvideCurrentEnvironmentFactory takes as
 * input. ApiModule.provideEnvironments builds it from the preferences, which are resolved on each
 * get call.
 */
package se.sj.android.dagger;

import com.melsanor.apputils.common.collect.ImmutableMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

public final class ApiModule_ProvideEnvironmentsFactory implements Factory<ImmutableMap<String, Environment>> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideEnvironmentsFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ImmutableMap<String, Environment> get() {
    return provideEnvironments(preferencesProvider.get());
  }

  public static ApiModule_ProvideEnvironmentsFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideEnvironmentsFactory(preferencesProvider);
  }

  public static ImmutableMap<String, Environment> provideEnvironments(Preferences preferences) {
    // A null map from the module is rejected here with a NullPointerException; an empty map passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(ApiModule.provideEnvironments(preferences));
  }
}
