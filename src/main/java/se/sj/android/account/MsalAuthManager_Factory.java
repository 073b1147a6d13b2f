/*
 * Builds MsalAuthManager instances by taking an AuthManager and an SJAnalytics from their
 * providers on each get() call and passing them to the constructor through newInstance. create
 * wraps the two providers in a factory, and newInstance lets callers that already hold both values
 * skip the providers.
 */
package se.sj.android.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.msal.AuthManager;

public final class MsalAuthManager_Factory implements Factory<MsalAuthManager> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public MsalAuthManager_Factory(Provider<AuthManager> authManagerProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MsalAuthManager get() {
    // Nothing is cached here, so each call constructs a new MsalAuthManager, querying the
    // AuthManager provider before the analytics provider.
    return newInstance(authManagerProvider.get(), analyticsProvider.get());
  }

  public static MsalAuthManager_Factory create(Provider<AuthManager> authManagerProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new MsalAuthManager_Factory(authManagerProvider, analyticsProvider);
  }

  public static MsalAuthManager newInstance(AuthManager authManager, SJAnalytics analytics) {
    return new MsalAuthManager(authManager, analytics);
  }
}
