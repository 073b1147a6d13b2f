/*
 * Fills the presenter and analytics fields of an already-constructed RebookTicketFragment from two
 * javax.inject providers. The providers are stored at construction and only read when
 * injectMembers runs, which asks each one for a value and hands it to a static setter, presenter
 * first, then analytics. The static setters can also be called on their own with values obtained
 * elsewhere.
 */
package se.sj.android.ticket.modify.rebook;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class RebookTicketFragment_MembersInjector implements MembersInjector<RebookTicketFragment> {
    /**
     * Kept as a provider rather than a value, so the presenter is looked up on each injectMembers
     * call instead of once at construction.
     */
    private final Provider<RebookTicketPresenter> presenterProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    public RebookTicketFragment_MembersInjector(
            Provider<RebookTicketPresenter> presenterProvider,
            Provider<SJAnalytics> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<RebookTicketFragment> create(
            Provider<RebookTicketPresenter> presenterProvider,
            Provider<SJAnalytics> analyticsProvider) {
        return new RebookTicketFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(RebookTicketFragment instance) {
        // Each call pulls new values from both providers, so injecting the same fragment twice can
        // replace its fields with different objects, depending on how the providers are bound.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.ticket.modify.rebook.RebookTicketFragment.presenter")
    public static void injectPresenter(RebookTicketFragment instance,
            RebookTicketPresenter presenter) {
        // Assigns the field directly with no null check, so whatever the caller passes, including
        // null, is stored as is.
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.ticket.modify.rebook.RebookTicketFragment.analytics")
    public static void injectAnalytics(RebookTicketFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }
}
