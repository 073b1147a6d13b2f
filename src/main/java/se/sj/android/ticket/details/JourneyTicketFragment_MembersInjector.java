/*
 * Sets the presenter field of a JourneyTicketFragment. This happens either through injectMembers
 * with a stored provider or through the static injectPresenter, which the component calls with its
 * own scoped presenter.
 */
package se.sj.android.ticket.details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class JourneyTicketFragment_MembersInjector implements MembersInjector<JourneyTicketFragment> {

    private final Provider<JourneyTicketPresenter> presenterProvider;

    public JourneyTicketFragment_MembersInjector(
            Provider<JourneyTicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<JourneyTicketFragment> create(
            Provider<JourneyTicketPresenter> presenterProvider) {
        return new JourneyTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(JourneyTicketFragment instance) {
        // The provider is queried on every call, so whether the fragment gets a fresh presenter
        // depends on that provider.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.ticket.details.JourneyTicketFragment.presenter")
    public static void injectPresenter(
            JourneyTicketFragment instance, JourneyTicketPresenter presenter) {
        instance.presenter = presenter;
    }
}
