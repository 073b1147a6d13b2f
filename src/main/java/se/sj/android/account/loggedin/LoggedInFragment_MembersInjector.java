/*
 * Fills the nine dependency fields of a LoggedInFragment: the account manager, image loader,
 * analytics, the discounts, notification and migration repositories, preferences, file-provider
 * access and navigator. Each instance keeps one provider per dependency, and injectMembers pulls a
 * value from each in a fixed order and passes it to the matching static setter. The setters assign
 * the fragment fields directly. The logged-in component also calls them on their own, supplying
 * values from SjComponent rather than providers, so both paths reach the same fields.
 */
package se.sj.android.account.loggedin;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.MsalMigrationRepository;

public final class LoggedInFragment_MembersInjector implements MembersInjector<LoggedInFragment> {
  /**
   * Providers are held instead of values, so nothing is created until injectMembers calls get.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile.
   */
  public LoggedInFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<Picasso> picassoProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider) {
    // Each provider reference is stored as given; a null provider is not checked here and fails
    // only when injectMembers calls get on it.
    this.accountManagerProvider = accountManagerProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsProvider = analyticsProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.loggedInNotificationRepositoryProvider = loggedInNotificationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it only stores the providers.
   */
  public static MembersInjector<LoggedInFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<Navigator> navigatorProvider) {
    return new LoggedInFragment_MembersInjector(accountManagerProvider, picassoProvider, analyticsProvider, discountsRepositoryProvider, loggedInNotificationRepositoryProvider, preferencesProvider, msalMigrationRepositoryProvider, fileProviderAccessProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(LoggedInFragment instance) {
    // Assignment order matters only if a provider throws: fields set before the failing one keep
    // their new values, and later ones stay as they were.
    injectAccountManager(instance, accountManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDiscountsRepository(instance, discountsRepositoryProvider.get());
    injectLoggedInNotificationRepository(instance, loggedInNotificationRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMsalMigrationRepository(instance, msalMigrationRepositoryProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes; renaming that field or
   * making it private breaks the direct assignment below.
   */
  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.accountManager")
  public static void injectAccountManager(LoggedInFragment instance,
      AccountManager accountManager) {
    // There is no null check here, so a null passed in is stored as is; the component path checks
    // its values before calling this.
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.picasso")
  public static void injectPicasso(LoggedInFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.analytics")
  public static void injectAnalytics(LoggedInFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.discountsRepository")
  public static void injectDiscountsRepository(LoggedInFragment instance,
      DiscountsRepository discountsRepository) {
    instance.discountsRepository = discountsRepository;
  }

  /**
   * The repository type lives in this package, so unlike the other dependencies it needs no
   * import.
   */
  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.loggedInNotificationRepository")
  public static void injectLoggedInNotificationRepository(LoggedInFragment instance,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    instance.loggedInNotificationRepository = loggedInNotificationRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.preferences")
  public static void injectPreferences(LoggedInFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.msalMigrationRepository")
  public static void injectMsalMigrationRepository(LoggedInFragment instance,
      MsalMigrationRepository msalMigrationRepository) {
    instance.msalMigrationRepository = msalMigrationRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.fileProviderAccess")
  public static void injectFileProviderAccess(LoggedInFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }

  /**
   * This is the last setter in injectMembers order. A new dependency follows the same pattern: a
   * provider field, a constructor parameter, a get call and a static setter.
   */
  @InjectedFieldSignature("se.sj.android.account.loggedin.LoggedInFragment.navigator")
  public static void injectNavigator(LoggedInFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
