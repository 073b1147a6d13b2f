/*
 * Builds AuthTokenManager for Dagger from four providers: Context, MSALEnvironment,
 * AuthManagerPreferences and MsalAnalytics. get resolves them in that order on each call and
 * passes them to newInstance, which calls the constructor with the same order. create mirrors the
 * constructor.
 */
package se.sj.android.msal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.msal.analytics.MsalAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthTokenManager_Factory implements Factory<AuthTokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MSALEnvironment> configProvider;

  private final Provider<AuthManagerPreferences> preferencesProvider;

  private final Provider<MsalAnalytics> analyticsProvider;

  public AuthTokenManager_Factory(Provider<Context> contextProvider,
      Provider<MSALEnvironment> configProvider, Provider<AuthManagerPreferences> preferencesProvider,
      Provider<MsalAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthTokenManager get() {
    // Every get yields a new AuthTokenManager, which AuthManager_Factory receives through its own
    // provider.
    return newInstance(contextProvider.get(), configProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static AuthTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<MSALEnvironment> configProvider, Provider<AuthManagerPreferences> preferencesProvider,
      Provider<MsalAnalytics> analyticsProvider) {
    return new AuthTokenManager_Factory(contextProvider, configProvider, preferencesProvider, analyticsProvider);
  }

  // The parameter order must match the AuthTokenManager constructor, because the arguments are
  // passed by position.
  public static AuthTokenManager newInstance(Context context, MSALEnvironment config,
      AuthManagerPreferences preferences, MsalAnalytics analytics) {
    return new AuthTokenManager(context, config, preferences, analytics);
  }
}
