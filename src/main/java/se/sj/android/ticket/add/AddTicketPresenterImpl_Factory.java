/*
 * Creates an AddTicketPresenterImpl around a model taken from the supplied provider, resolving the
 * model afresh on each get call.
 */
package se.sj.android.ticket.add;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTicketPresenterImpl_Factory implements Factory<AddTicketPresenterImpl> {

    private final Provider<AddTicketModel> modelProvider;

    public AddTicketPresenterImpl_Factory(Provider<AddTicketModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public AddTicketPresenterImpl get() {
        return newInstance(modelProvider.get());
    }

    public static AddTicketPresenterImpl_Factory create(Provider<AddTicketModel> modelProvider) {
        return new AddTicketPresenterImpl_Factory(modelProvider);
    }

    /**
     * Lets callers that already hold a model construct the presenter directly.
     */
    public static AddTicketPresenterImpl newInstance(AddTicketModel model) {
        return new AddTicketPresenterImpl(model);
    }
}
