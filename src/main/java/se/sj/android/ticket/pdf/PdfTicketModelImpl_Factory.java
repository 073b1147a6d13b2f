/*
 * Creates a PdfTicketModelImpl from an OrderRepository. get() pulls the repository from a
 * provider, and the static newInstance takes the repository directly.
 */
package se.sj.android.ticket.pdf;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.OrderRepository;

public final class PdfTicketModelImpl_Factory implements Factory<PdfTicketModelImpl> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public PdfTicketModelImpl_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PdfTicketModelImpl get() {
    // No caching here: each call builds a new model around whatever the provider returns.
    return newInstance(orderRepositoryProvider.get());
  }

  public static PdfTicketModelImpl_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new PdfTicketModelImpl_Factory(orderRepositoryProvider);
  }

  public static PdfTicketModelImpl newInstance(OrderRepository orderRepository) {
    return new PdfTicketModelImpl(orderRepository);
  }
}
