/*
 * Dagger factory for CancelDiscountModelImpl. It stores one provider per constructor dependency
 * and, on each get(), resolves all six and passes them in constructor order to newInstance. create
 * and the public constructor build the factory from the same providers, while newInstance serves
 * callers that already hold the dependencies.
 */
package se.sj.android.ticket.modify.cancel.discount;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.Environment;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.repositories.DiscountsRepository;

public final class CancelDiscountModelImpl_Factory implements Factory<CancelDiscountModelImpl> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<ServletsApiService> servletsApiServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public CancelDiscountModelImpl_Factory(Provider<Environment> environmentProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<ServletsApiService> servletsApiServiceProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.environmentProvider = environmentProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.servletsApiServiceProvider = servletsApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CancelDiscountModelImpl get() {
    // Nothing is cached here: every get() calls all six providers and constructs a new model, so
    // two calls yield two instances unless a wrapping provider memoizes the result. The arguments
    // follow the constructor order: environment, discounts repository, orders, payment and
    // servlets services, then account manager.
    return newInstance(environmentProvider.get(), discountsRepositoryProvider.get(), ordersApiServiceProvider.get(), paymentApiServiceProvider.get(), servletsApiServiceProvider.get(), accountManagerProvider.get());
  }

  public static CancelDiscountModelImpl_Factory create(
      Provider<Environment> environmentProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<ServletsApiService> servletsApiServiceProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CancelDiscountModelImpl_Factory(environmentProvider, discountsRepositoryProvider, ordersApiServiceProvider, paymentApiServiceProvider, servletsApiServiceProvider, accountManagerProvider);
  }

  /**
   * Calls the constructor directly with the given values, doing no provider lookup and no null
   * check of its own.
   */
  public static CancelDiscountModelImpl newInstance(Environment environment,
      DiscountsRepository discountsRepository, OrdersApiService ordersApiService,
      PaymentApiService paymentApiService, ServletsApiService servletsApiService,
      AccountManager accountManager) {
    return new CancelDiscountModelImpl(environment, discountsRepository, ordersApiService, paymentApiService, servletsApiService, accountManager);
  }
}
