/*
 * Produces OrderDataRepositoryImpl from a single orders API service provider. get() resolves the
 * provider and builds a new repository per call, while create and newInstance offer provider-based
 * and direct construction.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.OrdersApiService;

public final class OrderDataRepositoryImpl_Factory implements Factory<OrderDataRepositoryImpl> {
  private final Provider<OrdersApiService> ordersApiServiceProvider;

  public OrderDataRepositoryImpl_Factory(Provider<OrdersApiService> ordersApiServiceProvider) {  
    this.ordersApiServiceProvider = ordersApiServiceProvider;
  }

  @Override
  public OrderDataRepositoryImpl get() {  
    // The service is fetched on every call rather than once when the factory is created.
    return newInstance(ordersApiServiceProvider.get());
  }

  public static OrderDataRepositoryImpl_Factory create(
      Provider<OrdersApiService> ordersApiServiceProvider) {
    return new OrderDataRepositoryImpl_Factory(ordersApiServiceProvider);
  }

  public static OrderDataRepositoryImpl newInstance(OrdersApiService ordersApiService) {
    return new OrderDataRepositoryImpl(ordersApiService);
  }
}
