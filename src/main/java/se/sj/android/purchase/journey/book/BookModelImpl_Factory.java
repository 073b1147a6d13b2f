/*
 * Creates BookModelImpl instances for Dagger by holding one Provider per constructor argument and
 * resolving each on every get(). create() only wraps a set of providers. newInstance() is the
 * single place that calls the constructor, used both by get() and by callers that already hold
 * resolved values.
 */
package se.sj.android.purchase.journey.book;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.OrderRepository;

public final class BookModelImpl_Factory implements Factory<BookModelImpl> {
  /**
   * The seven provider fields line up one-to-one, in order, with the BookModelImpl constructor
   * parameters.
   */
  private final Provider<PaymentApiService> paymentServiceProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<ServletsApiService> servletsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  public BookModelImpl_Factory(Provider<PaymentApiService> paymentServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<ServletsApiService> servletsServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.servletsServiceProvider = servletsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
  }

  @Override
  public BookModelImpl get() {
    // The factory caches nothing: each call asks every provider again, so whether dependencies are
    // shared depends only on how those providers are scoped.
    return newInstance(paymentServiceProvider.get(), ordersApiServiceProvider.get(), servletsServiceProvider.get(), preferencesProvider.get(), accountManagerProvider.get(), orderRepositoryProvider.get(), barcodesRepositoryProvider.get());
  }

  public static BookModelImpl_Factory create(
      Provider<PaymentApiService> paymentServiceProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<ServletsApiService> servletsServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider) {
    // No dependency is resolved here; resolution waits until get().
    return new BookModelImpl_Factory(paymentServiceProvider, ordersApiServiceProvider, servletsServiceProvider, preferencesProvider, accountManagerProvider, orderRepositoryProvider, barcodesRepositoryProvider);
  }

  public static BookModelImpl newInstance(PaymentApiService paymentService,
      OrdersApiService ordersApiService, ServletsApiService servletsService, Preferences preferences,
      AccountManager accountManager, OrderRepository orderRepository,
      BarcodeRepository barcodesRepository) {
    // Arguments are passed by position, so adding or reordering constructor parameters needs the
    // same change here and in get().
    return new BookModelImpl(paymentService, ordersApiService, servletsService, preferences, accountManager, orderRepository, barcodesRepository);
  }
}
