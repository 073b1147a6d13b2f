/*
 * Dagger members injector that fills the accountManager, customersRepository and analytics fields
 * of a LoyaltyCardFragment. It holds one provider per field. Each injectMembers call fetches all
 * three values in field order and passes them to static single-field setters, which write the
 * fields directly and so need them to be non-private.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.repositories.CustomersRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "KotlinInternal"
})
public final class LoyaltyCardFragment_MembersInjector implements MembersInjector<LoyaltyCardFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  // Stores providers only; nothing is resolved until injectMembers.
  public LoyaltyCardFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoyaltyCardFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new LoyaltyCardFragment_MembersInjector(accountManagerProvider, customersRepositoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardFragment instance) {
    // If a provider throws, the fields assigned before it keep their new values and the later ones
    // are left unchanged.
    injectAccountManager(instance, accountManagerProvider.get());
    injectCustomersRepository(instance, customersRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // The annotation names the target field for the framework; the method itself only assigns it.
  @InjectedFieldSignature("se.sj.android.account.LoyaltyCardFragment.accountManager")
  public static void injectAccountManager(LoyaltyCardFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.account.LoyaltyCardFragment.customersRepository")
  public static void injectCustomersRepository(LoyaltyCardFragment instance,
      CustomersRepository customersRepository) {
    instance.customersRepository = customersRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.LoyaltyCardFragment.analytics")
  public static void injectAnalytics(LoyaltyCardFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
