/*
 * Sets the accountManager field of an AccountFragment. injectMembers draws one value from the
 * stored provider on each call and hands it to the static injectAccountManager, which Dagger
 * components can also call directly with a value they already hold.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public AccountFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new AccountFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.AccountFragment.accountManager")
  public static void injectAccountManager(AccountFragment instance,
      AccountManager accountManager) {
    // This is a direct field write, so the field must stay visible to this package in
    // AccountFragment.
    instance.accountManager = accountManager;
  }
}
