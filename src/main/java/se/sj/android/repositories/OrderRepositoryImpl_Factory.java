/*
 * Builds OrderRepositoryImpl from fifteen providers covering the app context, preferences, JSON,
 * the database, several API services and other repositories. Eleven dependencies are resolved
 * eagerly when get() runs. Four of them (the device id string, the order items repository, the
 * barcode repository and the account manager) are handed over as Lazy wrappers, so they are
 * fetched only when the repository first asks for them. create stores the providers, and get()
 * converts them and delegates to newInstance, which calls the constructor.
 */
package se.sj.android.repositories;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.FileDownloadApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.persistence.Database;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.OrderItemsRepository;

public final class OrderRepositoryImpl_Factory implements Factory<OrderRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The only String-typed provider. It is passed on as a Lazy, so the id is obtained at most once,
   * and only if the repository reads it.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<OrderItemsRepository> orderItemsRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider;

  /**
   * Wrapped in a Lazy in get(), so the account manager is not resolved while the order repository
   * is being built.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FileDownloadApiService> fileDownloadApiServiceProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<OrderDataRepository> orderDataRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  /**
   * Stores the providers without calling any of them. The deferred ones are wrapped only when
   * get() runs, so each repository gets new Lazy objects.
   */
  public OrderRepositoryImpl_Factory(Provider<Context> contextProvider,
                                      Provider<String> deviceIdProvider,
                                      Provider<Preferences> preferencesProvider,
                                      Provider<Moshi> moshiProvider,
                                      Provider<Database> databaseProvider,
                                      Provider<OrderItemsRepository> orderItemsRepositoryProvider,
                                      Provider<BarcodeRepository> barcodesRepositoryProvider,
                                      Provider<OrdersApiService> ordersApiServiceProvider,
                                      Provider<CustomerApiService> customerApiServiceProvider,
                                      Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider,
                                      Provider<AccountManager> accountManagerProvider,
                                      Provider<FileDownloadApiService> fileDownloadApiServiceProvider,
                                      Provider<FileProviderAccess> fileProviderAccessProvider,
                                      Provider<OrderDataRepository> orderDataRepositoryProvider,
                                      Provider<DiscountsRepository> discountsRepositoryProvider) {  
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
    this.databaseProvider = databaseProvider;
    this.orderItemsRepositoryProvider = orderItemsRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.routeSubscriptionsApiServiceProvider = routeSubscriptionsApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.fileDownloadApiServiceProvider = fileDownloadApiServiceProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.orderDataRepositoryProvider = orderDataRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
  }

  @Override
  public OrderRepositoryImpl get() {  
    // DoubleCheck.lazy turns four providers into Lazy values that call the underlying provider at
    // most once, on the first Lazy.get(), and then return that same value. The other eleven are
    // resolved immediately, in argument order. For example, if the repository never reads the
    // device id, deviceIdProvider.get() is never called for that instance; if it reads it three
    // times, the provider runs once. Each get() builds a fresh set of Lazy wrappers, so caching is
    // per repository and not shared between calls.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(deviceIdProvider), preferencesProvider.get(), moshiProvider.get(), databaseProvider.get(), DoubleCheck.lazy(orderItemsRepositoryProvider), DoubleCheck.lazy(barcodesRepositoryProvider), ordersApiServiceProvider.get(), customerApiServiceProvider.get(), routeSubscriptionsApiServiceProvider.get(), DoubleCheck.lazy(accountManagerProvider), fileDownloadApiServiceProvider.get(), fileProviderAccessProvider.get(), orderDataRepositoryProvider.get(), discountsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. The parameter order must line up with it exactly, since
   * positions are checked only through their types.
   */
  public static OrderRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<Preferences> preferencesProvider,
      Provider<Moshi> moshiProvider, Provider<Database> databaseProvider,
      Provider<OrderItemsRepository> orderItemsRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FileDownloadApiService> fileDownloadApiServiceProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<OrderDataRepository> orderDataRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    return new OrderRepositoryImpl_Factory(contextProvider, deviceIdProvider, preferencesProvider, moshiProvider, databaseProvider, orderItemsRepositoryProvider, barcodesRepositoryProvider, ordersApiServiceProvider, customerApiServiceProvider, routeSubscriptionsApiServiceProvider, accountManagerProvider, fileDownloadApiServiceProvider, fileProviderAccessProvider, orderDataRepositoryProvider, discountsRepositoryProvider);
  }

  /**
   * Takes the four deferred dependencies already wrapped as Lazy, so a caller can supply its own
   * wrapper. The rest are plain objects passed in the constructor's order.
   */
  public static OrderRepositoryImpl newInstance(Context context,
      Lazy<String> deviceIdLazy, Preferences preferences, Moshi moshi, Database database,
      Lazy<OrderItemsRepository> orderItemsRepositoryLazy,
      Lazy<BarcodeRepository> barcodesRepositoryLazy,
      OrdersApiService ordersApiService, CustomerApiService customerApiService,
      RouteSubscriptionsApiService routeSubscriptionsApiService,
      Lazy<AccountManager> accountManagerLazy, FileDownloadApiService fileDownloadApiService,
      FileProviderAccess fileProviderAccess, OrderDataRepository orderDataRepository,
      DiscountsRepository discountsRepository) {
    // This argument order is the one OrderRepositoryImpl's constructor expects. deviceIdLazy is
    // the only String-typed value, so mixing it up with another argument would fail to compile.
    return new OrderRepositoryImpl(context, deviceIdLazy, preferences, moshi, database, orderItemsRepositoryLazy, barcodesRepositoryLazy, ordersApiService, customerApiService, routeSubscriptionsApiService, accountManagerLazy, fileDownloadApiService, fileProviderAccess, orderDataRepository, discountsRepository);
  }
}
