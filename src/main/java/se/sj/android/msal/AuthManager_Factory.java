/*
 * Builds AuthManager for Dagger from seven providers: Context, an external CoroutineScope,
 * AuthTokenManager, MSALEnvironment, AuthManagerPreferences, ApplicationAuthPreferences and
 * MsalAnalytics. Each provider is stored at construction and resolved only inside get, which
 * forwards the seven results through newInstance to the AuthManager constructor. The same argument
 * order runs through the constructor, create and newInstance, so adding or reordering a dependency
 * means changing all three together.
 */
package se.sj.android.msal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.msal.analytics.MsalAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> contextProvider;

  // This scope is passed to AuthManager as externalScope; it comes from the graph rather than
  // being created here.
  private final Provider<CoroutineScope> externalScopeProvider;

  // AuthManager depends on AuthTokenManager, whose own factory also takes the config, preferences
  // and analytics providers.
  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<MSALEnvironment> configProvider;

  private final Provider<AuthManagerPreferences> preferencesProvider;

  private final Provider<ApplicationAuthPreferences> applicationPreferencesProvider;

  private final Provider<MsalAnalytics> analyticsProvider;

  public AuthManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<MSALEnvironment> configProvider, Provider<AuthManagerPreferences> preferencesProvider,
      Provider<ApplicationAuthPreferences> applicationPreferencesProvider,
      Provider<MsalAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthManager get() {
    // Each get resolves all seven providers in this order; if any provider throws, the AuthManager
    // is not built.
    return newInstance(contextProvider.get(), externalScopeProvider.get(), authTokenManagerProvider.get(), configProvider.get(), preferencesProvider.get(), applicationPreferencesProvider.get(), analyticsProvider.get());
  }

  public static AuthManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<MSALEnvironment> configProvider, Provider<AuthManagerPreferences> preferencesProvider,
      Provider<ApplicationAuthPreferences> applicationPreferencesProvider,
      Provider<MsalAnalytics> analyticsProvider) {
    return new AuthManager_Factory(contextProvider, externalScopeProvider, authTokenManagerProvider, configProvider, preferencesProvider, applicationPreferencesProvider, analyticsProvider);
  }

  public static AuthManager newInstance(Context context, CoroutineScope externalScope,
      AuthTokenManager authTokenManager, MSALEnvironment config,
      AuthManagerPreferences preferences,
      ApplicationAuthPreferences applicationPreferences, MsalAnalytics analytics) {
    return new AuthManager(context, externalScope, authTokenManager, config, preferences, applicationPreferences, analytics);
  }
}
