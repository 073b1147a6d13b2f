/*
 * Produces a TicketsListPresenterImpl from a TicketsListModel and SJAnalytics supplied by
 * providers. get() resolves both when called and hands them to newInstance, which constructs a new
 * presenter each time.
 */
package se.sj.android.ticket.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class TicketsListPresenterImpl_Factory implements Factory<TicketsListPresenterImpl> {
    /**
     * Typed on the TicketsListModel interface, so the concrete model the presenter receives
     * depends on what the provider is bound to.
     */
    private final Provider<TicketsListModel> modelProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    public TicketsListPresenterImpl_Factory(Provider<TicketsListModel> modelProvider,
            Provider<SJAnalytics> analyticsProvider) {
        this.modelProvider = modelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TicketsListPresenterImpl get() {
        // Resolves the model before analytics. A failure in either provider prevents the presenter
        // from being created.
        return newInstance(modelProvider.get(), analyticsProvider.get());
    }

    public static TicketsListPresenterImpl_Factory create(
            Provider<TicketsListModel> modelProvider, Provider<SJAnalytics> analyticsProvider) {
        return new TicketsListPresenterImpl_Factory(modelProvider, analyticsProvider);
    }

    public static TicketsListPresenterImpl newInstance(TicketsListModel model,
            SJAnalytics analytics) {
        return new TicketsListPresenterImpl(model, analytics);
    }
}
