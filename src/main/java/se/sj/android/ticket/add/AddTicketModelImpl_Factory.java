/*
 * Builds AddTicketModelImpl instances from providers of the orders API service, the order
 * repository and the discounts repository. get resolves all three providers on every call and
 * hands them to newInstance, so this factory caches nothing. Any scoping comes from a wrapper such
 * as DoubleCheck in the component.
 */
package se.sj.android.ticket.add;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.OrdersApiService;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.OrderRepository;

public final class AddTicketModelImpl_Factory implements Factory<AddTicketModelImpl> {

    private final Provider<OrdersApiService> ordersApiServiceProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<DiscountsRepository> discountsRepositoryProvider;

    public AddTicketModelImpl_Factory(
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider) {
        this.ordersApiServiceProvider = ordersApiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.discountsRepositoryProvider = discountsRepositoryProvider;
    }

    @Override
    public AddTicketModelImpl get() {
        // Providers are read in constructor-argument order: orders service, then order repository,
        // then discounts repository.
        return newInstance(ordersApiServiceProvider.get(), orderRepositoryProvider.get(), discountsRepositoryProvider.get());
    }

    public static AddTicketModelImpl_Factory create(
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider) {
        return new AddTicketModelImpl_Factory(ordersApiServiceProvider, orderRepositoryProvider, discountsRepositoryProvider);
    }

    public static AddTicketModelImpl newInstance(
            OrdersApiService ordersApiService, OrderRepository orderRepository, DiscountsRepository discountsRepository) {
        // Static entry point that lets callers already holding concrete instances construct the
        // model without creating a factory.
        return new AddTicketModelImpl(ordersApiService, orderRepository, discountsRepository);
    }
}
