/*
 * Dagger factory that builds an SJMGInterceptorImpl from an Environment provider and an
 * AuthTokenManager provider. Each get() resolves both providers again and constructs a new
 * interceptor, and this class caches nothing.
 */
package se.sj.android.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.msal.AuthTokenManager;

public final class SJMGInterceptorImpl_Factory implements Factory<SJMGInterceptorImpl> {
  private final Provider<Environment> environmentProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public SJMGInterceptorImpl_Factory(Provider<Environment> environmentProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.environmentProvider = environmentProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public SJMGInterceptorImpl get() {
    // Providers are read in constructor order, environment first.
    return newInstance(environmentProvider.get(), authTokenManagerProvider.get());
  }

  public static SJMGInterceptorImpl_Factory create(Provider<Environment> environmentProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new SJMGInterceptorImpl_Factory(environmentProvider, authTokenManagerProvider);
  }

  /**
   * Static path that builds the interceptor straight from values the caller already holds,
   * skipping the providers.
   */
  public static SJMGInterceptorImpl newInstance(Environment environment,
      AuthTokenManager authTokenManager) {
    return new SJMGInterceptorImpl(environment, authTokenManager);
  }
}
