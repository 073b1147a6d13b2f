/*
 * Fills the preferences and presenter fields of a JourneyTicketsActivity. injectMembers reads one
 * value from each stored provider, and the static inject methods do the assignments.
 * DaggerJourneyTicketsComponent calls those static methods directly with values it resolves
 * itself.
 */
package se.sj.android.ticket.details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class JourneyTicketsActivity_MembersInjector implements MembersInjector<JourneyTicketsActivity> {

    private final Provider<Preferences> preferencesProvider;

    private final Provider<JourneyTicketsPresenter> presenterProvider;

    public JourneyTicketsActivity_MembersInjector(
            Provider<Preferences> preferencesProvider,
            Provider<JourneyTicketsPresenter> presenterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<JourneyTicketsActivity> create(
            Provider<Preferences> preferencesProvider,
            Provider<JourneyTicketsPresenter> presenterProvider) {
        return new JourneyTicketsActivity_MembersInjector(preferencesProvider, presenterProvider);
    }

    @Override
    public void injectMembers(JourneyTicketsActivity instance) {
        // Preferences are set before the presenter, the same order DaggerJourneyTicketsComponent
        // uses.
        injectPreferences(instance, preferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.ticket.details.JourneyTicketsActivity.preferences")
    public static void injectPreferences(JourneyTicketsActivity instance, Preferences preferences) {
        // Plain field write with no null check, so a null passed in is stored as is.
        instance.preferences = preferences;
    }

    @InjectedFieldSignature("se.sj.android.ticket.details.JourneyTicketsActivity.presenter")
    public static void injectPresenter(
            JourneyTicketsActivity instance, JourneyTicketsPresenter presenter) {
        instance.presenter = presenter;
    }
}
