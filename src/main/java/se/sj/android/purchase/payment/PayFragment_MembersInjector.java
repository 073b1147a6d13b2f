/*
 * Fills the dependency fields of a PayFragment from thirteen javax.inject providers. The
 * constructor or create stores one provider per field without calling any of them. injectMembers
 * then pulls one value from each provider in a fixed order and passes it to a static helper that
 * writes the matching field directly. Each static helper can also be called alone to set just that
 * one field.
 */
package se.sj.android.purchase.payment;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.SJApiInterceptor;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.persistence.SJDatabase;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.OrderRepository;

public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {
  /**
   * Each provider field is final and set once in the constructor. None is checked for null, so a
   * null provider only fails when injectMembers calls get on it.
   */
  private final Provider<BarcodeRepository> mBarcodesRepositoryProvider;

  private final Provider<OrdersApiService> ordersServiceProvider;

  private final Provider<PaymentApiService> paymentServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<SJApiInterceptor> interceptorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ServletsApiService> servletsServiceProvider;

  private final Provider<SJDatabase> mDatabaseProvider;

  private final Provider<OrderRepository> mOrderRepositoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  /**
   * Only stores the providers, so no dependency is built until injectMembers runs.
   */
  public PayFragment_MembersInjector(Provider<BarcodeRepository> mBarcodesRepositoryProvider,
      Provider<OrdersApiService> ordersServiceProvider,
      Provider<PaymentApiService> paymentServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SJApiInterceptor> interceptorProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<ServletsApiService> servletsServiceProvider, Provider<SJDatabase> mDatabaseProvider,
      Provider<OrderRepository> mOrderRepositoryProvider, Provider<Environment> environmentProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.mBarcodesRepositoryProvider = mBarcodesRepositoryProvider;
    this.ordersServiceProvider = ordersServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.moshiProvider = moshiProvider;
    this.analyticsProvider = analyticsProvider;
    this.interceptorProvider = interceptorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.servletsServiceProvider = servletsServiceProvider;
    this.mDatabaseProvider = mDatabaseProvider;
    this.mOrderRepositoryProvider = mOrderRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface. The arguments must be in the
   * constructor's order, and because all thirteen provider types differ, a swapped pair does not
   * compile.
   */
  public static MembersInjector<PayFragment> create(
      Provider<BarcodeRepository> mBarcodesRepositoryProvider,
      Provider<OrdersApiService> ordersServiceProvider,
      Provider<PaymentApiService> paymentServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SJApiInterceptor> interceptorProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<ServletsApiService> servletsServiceProvider, Provider<SJDatabase> mDatabaseProvider,
      Provider<OrderRepository> mOrderRepositoryProvider, Provider<Environment> environmentProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new PayFragment_MembersInjector(mBarcodesRepositoryProvider, ordersServiceProvider, paymentServiceProvider, moshiProvider, analyticsProvider, interceptorProvider, accountManagerProvider, preferencesProvider, servletsServiceProvider, mDatabaseProvider, mOrderRepositoryProvider, environmentProvider, fileProviderAccessProvider);
  }

  /**
   * Calls get once per provider on each injection, so whether two fragments share an instance
   * depends on each provider's binding, not on this class.
   */
  @Override
  public void injectMembers(PayFragment instance) {
    // The steps run in field declaration order. If one get throws, the fields already written stay
    // set and the later ones stay unset.
    injectMBarcodesRepository(instance, mBarcodesRepositoryProvider.get());
    injectOrdersService(instance, ordersServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectInterceptor(instance, interceptorProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectServletsService(instance, servletsServiceProvider.get());
    injectMDatabase(instance, mDatabaseProvider.get());
    injectMOrderRepository(instance, mOrderRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
  }

  /**
   * Assigns the field directly, so the PayFragment field must be non-private and visible from this
   * package. The annotation names the target field by its full class and field name, and the value
   * is stored as given, with no null check.
   */
  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.mBarcodesRepository")
  public static void injectMBarcodesRepository(PayFragment instance,
      BarcodeRepository mBarcodesRepository) {
    instance.mBarcodesRepository = mBarcodesRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.ordersService")
  public static void injectOrdersService(PayFragment instance, OrdersApiService ordersService) {
    instance.ordersService = ordersService;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.paymentService")
  public static void injectPaymentService(PayFragment instance, PaymentApiService paymentService) {
    instance.paymentService = paymentService;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.moshi")
  public static void injectMoshi(PayFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.analytics")
  public static void injectAnalytics(PayFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.interceptor")
  public static void injectInterceptor(PayFragment instance, SJApiInterceptor interceptor) {
    instance.interceptor = interceptor;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.accountManager")
  public static void injectAccountManager(PayFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.preferences")
  public static void injectPreferences(PayFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.servletsService")
  public static void injectServletsService(PayFragment instance,
      ServletsApiService servletsService) {
    instance.servletsService = servletsService;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.mDatabase")
  public static void injectMDatabase(PayFragment instance, SJDatabase mDatabase) {
    instance.mDatabase = mDatabase;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.mOrderRepository")
  public static void injectMOrderRepository(PayFragment instance,
      OrderRepository mOrderRepository) {
    instance.mOrderRepository = mOrderRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.environment")
  public static void injectEnvironment(PayFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * This is the last field in injectMembers' order, so a failure in any earlier provider leaves it
   * unset.
   */
  @InjectedFieldSignature("se.sj.android.purchase.payment.PayFragment.fileProviderAccess")
  public static void injectFileProviderAccess(PayFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }
}
