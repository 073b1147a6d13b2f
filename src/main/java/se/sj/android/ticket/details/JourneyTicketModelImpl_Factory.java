/*
 * Builds JourneyTicketModelImpl from a journey repository, an order repository and a ticket key,
 * each taken from its own provider. get resolves all three every time and delegates to
 * newInstance; the factory itself caches nothing.
 */
package se.sj.android.ticket.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.ticket.TicketKey;

public final class JourneyTicketModelImpl_Factory implements Factory<JourneyTicketModelImpl> {

    private final Provider<JourneyRepository> journeyRepositoryProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<TicketKey> ticketKeyProvider;

    public JourneyTicketModelImpl_Factory(
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<TicketKey> ticketKeyProvider) {
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.ticketKeyProvider = ticketKeyProvider;
    }

    @Override
    public JourneyTicketModelImpl get() {
        // Argument order follows the model constructor: journey repository, then order repository,
        // then ticket key.
        return newInstance(journeyRepositoryProvider.get(), orderRepositoryProvider.get(), ticketKeyProvider.get());
    }

    public static JourneyTicketModelImpl_Factory create(
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<TicketKey> ticketKeyProvider) {
        return new JourneyTicketModelImpl_Factory(journeyRepositoryProvider, orderRepositoryProvider, ticketKeyProvider);
    }

    public static JourneyTicketModelImpl newInstance(
            JourneyRepository journeyRepository, OrderRepository orderRepository, TicketKey ticketKey) {
        // Static route for callers that hold concrete values; DaggerJourneyTicketComponent calls
        // the constructor directly instead.
        return new JourneyTicketModelImpl(journeyRepository, orderRepository, ticketKey);
    }
}
