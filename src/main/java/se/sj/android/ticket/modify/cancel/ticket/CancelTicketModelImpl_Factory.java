/*
 * Creates CancelTicketModelImpl from an orders API service, an order repository, travel data and
 * an account manager. get() resolves all four providers and builds a model. newInstance takes
 * ready values for callers that already hold the dependencies.
 */
package se.sj.android.ticket.modify.cancel.ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.repositories.OrderRepository;

/**
 * Each provider is held unresolved until get(), so dependencies are looked up only when a model is
 * requested.
 */
public final class CancelTicketModelImpl_Factory implements Factory<CancelTicketModelImpl> {
  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public CancelTicketModelImpl_Factory(Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.travelDataProvider = travelDataProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CancelTicketModelImpl get() {
    // Every call resolves all four providers and constructs a new model; no result is cached here,
    // so a single shared model needs a caching wrapper around this factory.
    return newInstance(ordersApiServiceProvider.get(), orderRepositoryProvider.get(), travelDataProvider.get(), accountManagerProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point for component code.
   */
  public static CancelTicketModelImpl_Factory create(
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<TravelData> travelDataProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CancelTicketModelImpl_Factory(ordersApiServiceProvider, orderRepositoryProvider, travelDataProvider, accountManagerProvider);
  }

  public static CancelTicketModelImpl newInstance(OrdersApiService ordersApiService,
      OrderRepository orderRepository, TravelData travelData, AccountManager accountManager) {
    // Argument order must match the CancelTicketModelImpl constructor: orders service, order
    // repository, travel data, account manager.
    return new CancelTicketModelImpl(ordersApiService, orderRepository, travelData, accountManager);
  }
}
