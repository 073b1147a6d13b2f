/*
 * Sets four injected fields of a YearCardFragment: the discount repository, the account manager,
 * the logged-in notification repository and the preferences. The constructor and create store one
 * provider per field. injectMembers calls each provider once and passes the result to the matching
 * public static setter, which a component can also call directly with values it already resolved.
 * The setters assign straight to package-visible fields, so renaming those fields or making them
 * private would break this class.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.loggedin.LoggedInNotificationRepository;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;

public final class YearCardFragment_MembersInjector implements MembersInjector<YearCardFragment> {
  private final Provider<DiscountsRepository> discountRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public YearCardFragment_MembersInjector(
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loggedInNotificationRepositoryProvider = loggedInNotificationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers depend on the interface; it
   * does nothing beyond calling the constructor.
   */
  public static MembersInjector<YearCardFragment> create(
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new YearCardFragment_MembersInjector(discountRepositoryProvider, accountManagerProvider, loggedInNotificationRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(YearCardFragment instance) {
    // Order follows the constructor parameters, and each provider is queried right before its
    // assignment. If one provider throws, the fields set before it remain and the later fields
    // keep their old values.
    injectDiscountRepository(instance, discountRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectLoggedInNotificationRepository(instance, loggedInNotificationRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each setter does a plain field assignment with no null check, so a null passed here is stored
   * as is.
   */
  @InjectedFieldSignature("se.sj.android.account.YearCardFragment.discountRepository")
  public static void injectDiscountRepository(YearCardFragment instance,
      DiscountsRepository discountRepository) {
    instance.discountRepository = discountRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.YearCardFragment.accountManager")
  public static void injectAccountManager(YearCardFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.account.YearCardFragment.loggedInNotificationRepository")
  public static void injectLoggedInNotificationRepository(YearCardFragment instance,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    instance.loggedInNotificationRepository = loggedInNotificationRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.YearCardFragment.preferences")
  public static void injectPreferences(YearCardFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
