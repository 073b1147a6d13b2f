/*
 * Sets the five dependency fields of a BookViewHelperFragment: preferences, account manager,
 * analytics, Moshi and navigator. A caller can use it in two ways. One is to build an instance
 * with create and one Provider per field, then call injectMembers, which reads one value from each
 * provider in that order and stores it. The other is to call the static inject methods directly
 * with ready values, as DaggerBookViewHelperComponent does. The values are written straight onto
 * the fragment's fields, so those fields must be reachable from this package.
 */
package se.sj.android.purchase.payment;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;

public final class BookViewHelperFragment_MembersInjector implements MembersInjector<BookViewHelperFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The providers are only stored here, so constructing the injector calls none of them; values
   * are resolved only when injectMembers runs.
   */
  public BookViewHelperFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<Navigator> navigatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.moshiProvider = moshiProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BookViewHelperFragment> create(
      Provider<Preferences> preferencesProvider, Provider<AccountManager> accountManagerProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Moshi> moshiProvider, Provider<Navigator> navigatorProvider) {
    return new BookViewHelperFragment_MembersInjector(preferencesProvider, accountManagerProvider, analyticsProvider, moshiProvider, navigatorProvider);
  }

  /**
   * Calls get on each provider once per call, in field order. Injecting the same fragment twice
   * overwrites each field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(BookViewHelperFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The static setters do no null check and accept whatever the caller passes;
   * DaggerBookViewHelperComponent checks each value before calling them.
   */
  @InjectedFieldSignature("se.sj.android.purchase.payment.BookViewHelperFragment.preferences")
  public static void injectPreferences(BookViewHelperFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.BookViewHelperFragment.accountManager")
  public static void injectAccountManager(BookViewHelperFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.BookViewHelperFragment.analytics")
  public static void injectAnalytics(BookViewHelperFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.BookViewHelperFragment.moshi")
  public static void injectMoshi(BookViewHelperFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.BookViewHelperFragment.navigator")
  public static void injectNavigator(BookViewHelperFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
