/*
 * Creates a JourneyTicketPresenterImpl around a JourneyTicketModel drawn from the given provider
 * on each get, with no caching of its own.
 */
package se.sj.android.ticket.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyTicketPresenterImpl_Factory implements Factory<JourneyTicketPresenterImpl> {

    private final Provider<JourneyTicketModel> modelProvider;

    public JourneyTicketPresenterImpl_Factory(Provider<JourneyTicketModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public JourneyTicketPresenterImpl get() {
        return newInstance(modelProvider.get());
    }

    public static JourneyTicketPresenterImpl_Factory create(
            Provider<JourneyTicketModel> modelProvider) {
        return new JourneyTicketPresenterImpl_Factory(modelProvider);
    }

    public static JourneyTicketPresenterImpl newInstance(JourneyTicketModel model) {
        // Used when a model is already at hand. It takes the interface type, so any
        // JourneyTicketModel implementation fits.
        return new JourneyTicketPresenterImpl(model);
    }
}
