/*
 * Creates a RefreshableTicketPresenterImpl from a model and a ticket id. get() resolves both
 * providers on every call, and newInstance takes both values directly.
 */
package se.sj.android.ticket.refreshable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshableTicketPresenterImpl_Factory implements Factory<RefreshableTicketPresenterImpl> {
  private final Provider<RefreshableTicketModel> modelProvider;

  private final Provider<String> ticketIdProvider;

  public RefreshableTicketPresenterImpl_Factory(Provider<RefreshableTicketModel> modelProvider,
      Provider<String> ticketIdProvider) {
    this.modelProvider = modelProvider;
    this.ticketIdProvider = ticketIdProvider;
  }

  @Override
  public RefreshableTicketPresenterImpl get() {
    // The model is resolved before the ticket id. Each call builds a new presenter, so any reuse
    // depends on the providers passed in.
    return newInstance(modelProvider.get(), ticketIdProvider.get());
  }

  public static RefreshableTicketPresenterImpl_Factory create(
      Provider<RefreshableTicketModel> modelProvider, Provider<String> ticketIdProvider) {
    return new RefreshableTicketPresenterImpl_Factory(modelProvider, ticketIdProvider);
  }

  public static RefreshableTicketPresenterImpl newInstance(RefreshableTicketModel model,
      String ticketId) {
    // The id is passed through without a null check here; DaggerRefreshableTicketComponent's path
    // checks it through RefreshableTicketModule_GetTicketIdFactory.getTicketId.
    return new RefreshableTicketPresenterImpl(model, ticketId);
  }
}
