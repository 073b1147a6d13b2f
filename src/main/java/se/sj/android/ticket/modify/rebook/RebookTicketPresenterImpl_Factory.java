/*
 * Creates RebookTicketPresenterImpl from a RebookTicketModel, SJAnalytics and a
 * ModifyTicketParameter, each supplied by a provider that is resolved only when get() runs. get()
 * delegates to newInstance, which calls the constructor directly. Every call therefore yields a
 * new presenter, even when the providers return shared objects.
 */
package se.sj.android.ticket.modify.rebook;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.ticket.modify.ModifyTicketParameter;

public final class RebookTicketPresenterImpl_Factory implements Factory<RebookTicketPresenterImpl> {
    private final Provider<RebookTicketModel> modelProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    /**
     * Resolved on each get() call, so the presenter receives whichever ModifyTicketParameter the
     * binding supplies at that moment.
     */
    private final Provider<ModifyTicketParameter> parameterProvider;

    public RebookTicketPresenterImpl_Factory(Provider<RebookTicketModel> modelProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<ModifyTicketParameter> parameterProvider) {
        this.modelProvider = modelProvider;
        this.analyticsProvider = analyticsProvider;
        this.parameterProvider = parameterProvider;
    }

    @Override
    public RebookTicketPresenterImpl get() {
        // Resolves model, analytics and parameter in that order. An exception from any provider
        // stops construction and propagates.
        return newInstance(modelProvider.get(), analyticsProvider.get(), parameterProvider.get());
    }

    public static RebookTicketPresenterImpl_Factory create(
            Provider<RebookTicketModel> modelProvider, Provider<SJAnalytics> analyticsProvider,
            Provider<ModifyTicketParameter> parameterProvider) {
        return new RebookTicketPresenterImpl_Factory(modelProvider, analyticsProvider, parameterProvider);
    }

    public static RebookTicketPresenterImpl newInstance(RebookTicketModel model,
            SJAnalytics analytics, ModifyTicketParameter parameter) {
        return new RebookTicketPresenterImpl(model, analytics, parameter);
    }
}
