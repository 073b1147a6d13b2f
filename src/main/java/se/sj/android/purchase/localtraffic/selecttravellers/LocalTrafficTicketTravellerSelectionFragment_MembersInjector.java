/*
 * Assigns the five injectable fields of the traveller selection fragment. injectMembers asks each
 * stored Provider for one value and writes it through the matching static setter. The component in
 * this package calls those setters directly and skips the providers altogether. The setters assign
 * fields on the instance directly, so those fields must stay accessible from this package.
 */
package se.sj.android.purchase.localtraffic.selecttravellers;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.SurveyRepository;

public final class LocalTrafficTicketTravellerSelectionFragment_MembersInjector
        implements MembersInjector<LocalTrafficTicketTravellerSelectionFragment> {
    /**
     * Providers are stored instead of values, so each injectMembers call asks them again. Whether
     * repeated calls get the same object depends on the provider.
     */
    private final Provider<LocalTrafficTicketTravellerSelectionPresenter> presenterProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    private final Provider<SurveyRepository> surveyRepositoryProvider;

    private final Provider<Preferences> preferencesProvider;

    /**
     * Stores the providers without checking them, so a null provider only fails when injectMembers
     * calls get on it.
     */
    public LocalTrafficTicketTravellerSelectionFragment_MembersInjector(
            Provider<LocalTrafficTicketTravellerSelectionPresenter> presenterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<SurveyRepository> surveyRepositoryProvider,
            Provider<Preferences> preferencesProvider) {
        this.presenterProvider = presenterProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.surveyRepositoryProvider = surveyRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory that does the same work as the constructor and returns it typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<LocalTrafficTicketTravellerSelectionFragment> create(
            Provider<LocalTrafficTicketTravellerSelectionPresenter> presenterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<SJAnalytics> analyticsProvider,
            Provider<SurveyRepository> surveyRepositoryProvider,
            Provider<Preferences> preferencesProvider) {

        return new LocalTrafficTicketTravellerSelectionFragment_MembersInjector(
                presenterProvider,
                remoteConfigProvider,
                analyticsProvider,
                surveyRepositoryProvider,
                preferencesProvider);
    }

    @Override
    public void injectMembers(LocalTrafficTicketTravellerSelectionFragment instance) {
        // Each provider is called exactly once per injection, in this order. If one get throws,
        // the fields after it stay unassigned.
        injectPresenter(instance, presenterProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectSurveyRepository(instance, surveyRepositoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * The annotation records the fully qualified name of the field this setter writes. The value
     * is assigned with no null check, so a null presenter is stored as null.
     */
    @InjectedFieldSignature("se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionFragment.presenter")
    public static void injectPresenter(
            LocalTrafficTicketTravellerSelectionFragment instance,
            LocalTrafficTicketTravellerSelectionPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Same direct assignment pattern as the presenter setter, with no null check.
     */
    @InjectedFieldSignature("se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionFragment.remoteConfig")
    public static void injectRemoteConfig(
            LocalTrafficTicketTravellerSelectionFragment instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    @InjectedFieldSignature("se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionFragment.analytics")
    public static void injectAnalytics(
            LocalTrafficTicketTravellerSelectionFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }

    @InjectedFieldSignature("se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionFragment.surveyRepository")
    public static void injectSurveyRepository(
            LocalTrafficTicketTravellerSelectionFragment instance,
            SurveyRepository surveyRepository) {
        instance.surveyRepository = surveyRepository;
    }

    /**
     * Last of the five setters. The component calls it after analytics and the survey repository.
     */
    @InjectedFieldSignature("se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionFragment.preferences")
    public static void injectPreferences(
            LocalTrafficTicketTravellerSelectionFragment instance, Preferences preferences) {
        instance.preferences = preferences;
    }
}
