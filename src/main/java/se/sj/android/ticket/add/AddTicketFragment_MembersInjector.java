/*
 * Sets the presenter and analytics fields of an AddTicketFragment. injectMembers pulls one value
 * from each stored provider and passes it to the static inject methods. DaggerAddTicketComponent
 * calls those same static methods directly with values it resolves itself.
 */
package se.sj.android.ticket.add;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class AddTicketFragment_MembersInjector implements MembersInjector<AddTicketFragment> {

    private final Provider<AddTicketPresenter> addTicketPresenterProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    public AddTicketFragment_MembersInjector(
            Provider<AddTicketPresenter> addTicketPresenterProvider, Provider<SJAnalytics> analyticsProvider) {
        this.addTicketPresenterProvider = addTicketPresenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AddTicketFragment> create(
            Provider<AddTicketPresenter> addTicketPresenterProvider, Provider<SJAnalytics> analyticsProvider) {
        return new AddTicketFragment_MembersInjector(addTicketPresenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(AddTicketFragment instance) {
        // The presenter is assigned before analytics. Each call to injectMembers asks both
        // providers again, so whether the fragment gets the same instances depends on the
        // providers passed in.
        injectAddTicketPresenter(instance, addTicketPresenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.ticket.add.AddTicketFragment.addTicketPresenter")
    public static void injectAddTicketPresenter(
            AddTicketFragment instance, AddTicketPresenter addTicketPresenter) {
        // Writes the field directly, so the field must be visible from this package rather than
        // private.
        instance.addTicketPresenter = addTicketPresenter;
    }

    @InjectedFieldSignature("se.sj.android.ticket.add.AddTicketFragment.analytics")
    public static void injectAnalytics(AddTicketFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }
}
