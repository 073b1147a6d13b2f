/*
 * Fills eight fields of a BookFragment from matching javax.inject Provider objects. The
 * constructor or the static create factory stores the providers. injectMembers asks each provider
 * for an instance and writes it through the matching static inject method, one field per method.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcelable;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.TermsData;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.util.cache.ObjectCache;

public final class BookFragment_MembersInjector implements MembersInjector<BookFragment> {
  /**
   * One provider per injected field; nothing is fetched from them until injectMembers runs.
   */
  private final Provider<BookPresenter> presenterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<TermsData> termsDataProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<ObjectCache<Parcelable>> objectCacheProvider;

  private final Provider<DiscountsRepository> discountRepositoryProvider;

  /**
   * Only stores the providers, so building the injector obtains no dependency.
   */
  public BookFragment_MembersInjector(
      Provider<BookPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider,
      Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<ObjectCache<Parcelable>> objectCacheProvider,
      Provider<DiscountsRepository> discountRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
    this.termsDataProvider = termsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.objectCacheProvider = objectCacheProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector<BookFragment> create(
      Provider<BookPresenter> presenterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider,
      Provider<TermsData> termsDataProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<ObjectCache<Parcelable>> objectCacheProvider,
      Provider<DiscountsRepository> discountRepositoryProvider) {
    return new BookFragment_MembersInjector(
        presenterProvider,
        accountManagerProvider,
        preferencesProvider,
        environmentProvider,
        termsDataProvider,
        analyticsProvider,
        objectCacheProvider,
        discountRepositoryProvider);
  }

  /**
   * Calls get on every provider each time it runs, so a second injection may hand the fragment new
   * instances, depending on how each provider is scoped. Fields are assigned in the listed order,
   * presenter first.
   */
  @Override
  public void injectMembers(BookFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectTermsData(instance, termsDataProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectObjectCache(instance, objectCacheProvider.get());
    injectDiscountRepository(instance, discountRepositoryProvider.get());
  }

  /**
   * Each static injector writes one field directly, so that field must stay non-private and
   * visible to this package. The annotation names the fully qualified field that is set, and each
   * method can also be called alone to set just that field.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.presenter")
  public static void injectPresenter(BookFragment instance, BookPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.accountManager")
  public static void injectAccountManager(BookFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.preferences")
  public static void injectPreferences(BookFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.environment")
  public static void injectEnvironment(BookFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.termsData")
  public static void injectTermsData(BookFragment instance, TermsData termsData) {
    instance.termsData = termsData;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.analytics")
  public static void injectAnalytics(BookFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.objectCache")
  public static void injectObjectCache(BookFragment instance, ObjectCache<Parcelable> objectCache) {
    instance.objectCache = objectCache;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.book.BookFragment.discountRepository")
  public static void injectDiscountRepository(BookFragment instance,
      DiscountsRepository discountRepository) {
    instance.discountRepository = discountRepository;
  }
}
