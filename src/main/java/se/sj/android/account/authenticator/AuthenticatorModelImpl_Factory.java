/*
 * Constructs AuthenticatorModelImpl from an AccountManager and a SecurityApiService, each fetched
 * from its provider on every get() call. create builds the factory from the two providers.
 * newInstance is the only place the constructor is called; get() uses it, and so can callers that
 * already hold both values.
 */
package se.sj.android.account.authenticator;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.services.SecurityApiService;

public final class AuthenticatorModelImpl_Factory implements Factory<AuthenticatorModelImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SecurityApiService> securityApiServiceProvider;

  public AuthenticatorModelImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SecurityApiService> securityApiServiceProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.securityApiServiceProvider = securityApiServiceProvider;
  }

  @Override
  public AuthenticatorModelImpl get() {
    // No caching happens here, so each call yields a new model. Single-instance behaviour has to
    // come from a wrapper such as DoubleCheck.
    return newInstance(accountManagerProvider.get(), securityApiServiceProvider.get());
  }

  public static AuthenticatorModelImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<SecurityApiService> securityApiServiceProvider) {
    return new AuthenticatorModelImpl_Factory(accountManagerProvider, securityApiServiceProvider);
  }

  public static AuthenticatorModelImpl newInstance(AccountManager accountManager,
      SecurityApiService securityApiService) {
    return new AuthenticatorModelImpl(accountManager, securityApiService);
  }
}
