/*
 * Dagger factory for EnvironmentPreference. It needs a Context, Preferences, a String-keyed map of
 * Environment values, the current Environment and an OkHttpClient. get resolves all five providers
 * in that order and builds a new instance on each call. DaggerEngineeringModeComponent builds
 * EnvironmentPreference by calling its constructor itself, passing the same five values in the
 * same order.
 */
package se.sj.android.engineering;

import android.content.Context;

import com.melsanor.apputils.common.collect.ImmutableMap;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

public final class EnvironmentPreference_Factory implements Factory<EnvironmentPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> mPreferencesProvider;

  /**
   * The environment map and the current environment are separate bindings. The current one is
   * supplied on its own rather than looked up in the map here.
   */
  private final Provider<ImmutableMap<String, Environment>> mEnvironmentsProvider;

  private final Provider<Environment> currentEnvironmentProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  public EnvironmentPreference_Factory(Provider<Context> contextProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ImmutableMap<String, Environment>> mEnvironmentsProvider,
      Provider<Environment> currentEnvironmentProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mEnvironmentsProvider = mEnvironmentsProvider;
    this.currentEnvironmentProvider = currentEnvironmentProvider;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  @Override
  public EnvironmentPreference get() {
    // Each provider is read once per call, so a provider that returns new objects gives each
    // EnvironmentPreference its own dependencies.
    return newInstance(contextProvider.get(), mPreferencesProvider.get(), mEnvironmentsProvider.get(), currentEnvironmentProvider.get(), mOkHttpClientProvider.get());
  }

  public static EnvironmentPreference_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ImmutableMap<String, Environment>> mEnvironmentsProvider,
      Provider<Environment> currentEnvironmentProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    return new EnvironmentPreference_Factory(contextProvider, mPreferencesProvider, mEnvironmentsProvider, currentEnvironmentProvider, mOkHttpClientProvider);
  }

  /**
   * Static route for callers that already hold all five values. No null checks are done before the
   * constructor runs.
   */
  public static EnvironmentPreference newInstance(Context context, Preferences mPreferences,
      ImmutableMap<String, Environment> mEnvironments, Environment currentEnvironment,
      OkHttpClient mOkHttpClient) {
    return new EnvironmentPreference(context, mPreferences, mEnvironments, currentEnvironment, mOkHttpClient);
  }
}
