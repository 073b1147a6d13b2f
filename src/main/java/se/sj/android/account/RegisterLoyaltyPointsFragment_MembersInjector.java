/*
 * Fills the accountManager, service and environment fields of an existing
 * RegisterLoyaltyPointsFragment. injectMembers reads each stored provider once per call and passes
 * the value to a public static setter for that field. A component can also call those setters
 * directly with values it resolved itself. The setters assign straight to the fragment's fields,
 * so those fields must stay visible to this package for the class to compile.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;

public final class RegisterLoyaltyPointsFragment_MembersInjector implements MembersInjector<RegisterLoyaltyPointsFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomerApiService> serviceProvider;

  private final Provider<Environment> environmentProvider;

  public RegisterLoyaltyPointsFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider, Provider<CustomerApiService> serviceProvider,
      Provider<Environment> environmentProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.serviceProvider = serviceProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<RegisterLoyaltyPointsFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<CustomerApiService> serviceProvider,
      Provider<Environment> environmentProvider) {
    return new RegisterLoyaltyPointsFragment_MembersInjector(accountManagerProvider, serviceProvider, environmentProvider);
  }

  @Override
  public void injectMembers(RegisterLoyaltyPointsFragment instance) {
    // Fields are set in a fixed order: account manager, then service, then environment. Each
    // provider is queried just before its own assignment, so if a later provider throws, the
    // earlier fields stay set.
    injectAccountManager(instance, accountManagerProvider.get());
    injectService(instance, serviceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes; the assignment replaces any
   * value already there.
   */
  @InjectedFieldSignature("se.sj.android.account.RegisterLoyaltyPointsFragment.accountManager")
  public static void injectAccountManager(RegisterLoyaltyPointsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.account.RegisterLoyaltyPointsFragment.service")
  public static void injectService(RegisterLoyaltyPointsFragment instance,
      CustomerApiService service) {
    instance.service = service;
  }

  @InjectedFieldSignature("se.sj.android.account.RegisterLoyaltyPointsFragment.environment")
  public static void injectEnvironment(RegisterLoyaltyPointsFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
