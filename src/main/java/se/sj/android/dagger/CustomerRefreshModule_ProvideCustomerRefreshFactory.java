/*
 * Provides a CustomerRefresh built from the AccountManager by calling provideCustomerRefresh on
 * the single CustomerRefreshModule.INSTANCE. get() fetches the AccountManager on each request and
 * passes it straight through the static helper.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.profile.CustomerRefresh;

public final class CustomerRefreshModule_ProvideCustomerRefreshFactory implements Factory<CustomerRefresh> {
  private final Provider<AccountManager> accountManagerProvider;

  public CustomerRefreshModule_ProvideCustomerRefreshFactory(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CustomerRefresh get() {
    return provideCustomerRefresh(accountManagerProvider.get());
  }

  public static CustomerRefreshModule_ProvideCustomerRefreshFactory create(
      Provider<AccountManager> accountManagerProvider) {
    return new CustomerRefreshModule_ProvideCustomerRefreshFactory(accountManagerProvider);
  }

  /**
   * Entry point for callers that already hold an AccountManager; a null from the module fails here
   * with NullPointerException instead of reaching the injected class.
   */
  public static CustomerRefresh provideCustomerRefresh(AccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(CustomerRefreshModule.INSTANCE.provideCustomerRefresh(accountManager));
  }
}
