/*
 * Builds the payment success model from three repository providers. get takes a current order,
 * journey and discounts repository from the providers and passes them to newInstance, which calls
 * the model's constructor. The constructor and create only store the providers, so nothing is
 * resolved before get.
 */
package se.sj.android.purchase.journey.book;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;

public final class PaymentSuccessModelImpl_Factory implements Factory<PaymentSuccessModelImpl> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  public PaymentSuccessModelImpl_Factory(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
  }

  @Override
  public PaymentSuccessModelImpl get() {
    // Each call creates a new model; whether the repositories are shared depends on how their
    // providers are scoped.
    return newInstance(
        orderRepositoryProvider.get(),
        journeyRepositoryProvider.get(),
        discountsRepositoryProvider.get());
  }

  public static PaymentSuccessModelImpl_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    return new PaymentSuccessModelImpl_Factory(
        orderRepositoryProvider, journeyRepositoryProvider, discountsRepositoryProvider);
  }

  /**
   * Builds a model from repositories the caller already holds, in constructor order, without going
   * through the providers.
   */
  public static PaymentSuccessModelImpl newInstance(OrderRepository orderRepository,
      JourneyRepository journeyRepository, DiscountsRepository discountsRepository) {
    return new PaymentSuccessModelImpl(orderRepository, journeyRepository, discountsRepository);
  }
}
