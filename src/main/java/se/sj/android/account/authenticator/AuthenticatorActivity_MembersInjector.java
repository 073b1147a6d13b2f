/*
 * Injects the single accountManager field of an AuthenticatorActivity, taking the value from the
 * stored provider each time injectMembers runs. The static injectAccountManager lets a component
 * assign an AccountManager it already holds without going through the provider.
 */
package se.sj.android.account.authenticator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;

public final class AuthenticatorActivity_MembersInjector implements MembersInjector<AuthenticatorActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public AuthenticatorActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AuthenticatorActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new AuthenticatorActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(AuthenticatorActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.authenticator.AuthenticatorActivity.accountManager")
  public static void injectAccountManager(AuthenticatorActivity instance,
      AccountManager accountManager) {
    // Plain assignment; any earlier value is replaced.
    instance.accountManager = accountManager;
  }
}
