/*
 * Dagger factory for SessionTokenInterceptorImpl. It builds the interceptor from a lazily resolved
 * AccountManager and an Environment fetched immediately.
 */
package se.sj.android.api;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;

public final class SessionTokenInterceptorImpl_Factory implements Factory<SessionTokenInterceptorImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Environment> environmentProvider;

  public SessionTokenInterceptorImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<Environment> environmentProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SessionTokenInterceptorImpl get() {
    // The AccountManager is deferred through DoubleCheck.lazy, so building the interceptor does
    // not create the account manager; it is created once, on first use.
    return newInstance(DoubleCheck.lazy(accountManagerProvider), environmentProvider.get());
  }

  public static SessionTokenInterceptorImpl_Factory create(
      Provider<AccountManager> accountManagerProvider, Provider<Environment> environmentProvider) {
    return new SessionTokenInterceptorImpl_Factory(accountManagerProvider, environmentProvider);
  }

  public static SessionTokenInterceptorImpl newInstance(Lazy<AccountManager> accountManager,
      Environment environment) {
    return new SessionTokenInterceptorImpl(accountManager, environment);
  }
}
