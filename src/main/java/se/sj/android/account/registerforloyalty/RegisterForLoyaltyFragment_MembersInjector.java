/*
 * Fills three fields of a RegisterForLoyaltyFragment: accountManager, customerApiService and
 * termsData. It can be used in two ways. As an object, create() stores three providers, and each
 * injectMembers call pulls one value from each of them. The public static setters can also be
 * called on their own with ready values. DaggerRegisterForLoyaltyComponent does exactly that,
 * taking the values from SjComponent. Either way, the work ends in plain field assignments.
 */
package se.sj.android.account.registerforloyalty;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TermsData;
import se.sj.android.api.services.CustomerApiService;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RegisterForLoyaltyFragment_MembersInjector implements MembersInjector<RegisterForLoyaltyFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<TermsData> termsDataProvider;

  public RegisterForLoyaltyFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerApiServiceProvider, Provider<TermsData> termsDataProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.termsDataProvider = termsDataProvider;
  }

  public static MembersInjector<RegisterForLoyaltyFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<TermsData> termsDataProvider) {
    return new RegisterForLoyaltyFragment_MembersInjector(accountManagerProvider, customerApiServiceProvider, termsDataProvider);
  }

  @Override
  public void injectMembers(RegisterForLoyaltyFragment instance) {
    // Each call asks every provider again, in the order account manager, customer API service,
    // terms data. Whether the fragment gets a shared or a fresh object depends on the provider
    // passed to create().
    injectAccountManager(instance, accountManagerProvider.get());
    injectCustomerApiService(instance, customerApiServiceProvider.get());
    injectTermsData(instance, termsDataProvider.get());
  }

  // The annotation records which fragment field this setter writes.
  @InjectedFieldSignature("se.sj.android.account.registerforloyalty.RegisterForLoyaltyFragment.accountManager")
  public static void injectAccountManager(RegisterForLoyaltyFragment instance,
      AccountManager accountManager) {
    // This is a direct field write, so the field must not be private. It must be reachable from
    // this package.
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.account.registerforloyalty.RegisterForLoyaltyFragment.customerApiService")
  public static void injectCustomerApiService(RegisterForLoyaltyFragment instance,
      CustomerApiService customerApiService) {
    instance.customerApiService = customerApiService;
  }

  @InjectedFieldSignature("se.sj.android.account.registerforloyalty.RegisterForLoyaltyFragment.termsData")
  public static void injectTermsData(RegisterForLoyaltyFragment instance, TermsData termsData) {
    instance.termsData = termsData;
  }
}
