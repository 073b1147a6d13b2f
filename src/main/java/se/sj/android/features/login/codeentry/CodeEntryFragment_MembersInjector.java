/*
 * Fills the three injected fields of a CodeEntryFragment: the analytics field it inherits from
 * LoginBaseFragment, its presenter and its login preferences. injectMembers pulls one value from
 * each provider and hands it to a static setter, reusing the base fragment injector for the
 * inherited field rather than writing it here.
 */
package se.sj.android.features.login.codeentry;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.features.login.LoginBaseFragment_MembersInjector;
import se.sj.android.preferences.LoginPreferences;

public final class CodeEntryFragment_MembersInjector implements MembersInjector<CodeEntryFragment> {
    private final Provider<SJAnalytics> sjAnalyticsProvider;

    private final Provider<CodeEntryPresenter> presenterProvider;

    private final Provider<LoginPreferences> loginPreferencesProvider;

    public CodeEntryFragment_MembersInjector(Provider<SJAnalytics> sjAnalyticsProvider,
            Provider<CodeEntryPresenter> presenterProvider,
            Provider<LoginPreferences> loginPreferencesProvider) {
        this.sjAnalyticsProvider = sjAnalyticsProvider;
        this.presenterProvider = presenterProvider;
        this.loginPreferencesProvider = loginPreferencesProvider;
    }

    public static MembersInjector<CodeEntryFragment> create(
            Provider<SJAnalytics> sjAnalyticsProvider,
            Provider<CodeEntryPresenter> presenterProvider,
            Provider<LoginPreferences> loginPreferencesProvider) {
        return new CodeEntryFragment_MembersInjector(sjAnalyticsProvider, presenterProvider, loginPreferencesProvider);
    }

    @Override
    public void injectMembers(CodeEntryFragment instance) {
        // The inherited field is set first, then the fragment's own fields; each provider is
        // queried once per call.
        LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, sjAnalyticsProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectLoginPreferences(instance, loginPreferencesProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.features.login.codeentry.CodeEntryFragment.presenter")
    public static void injectPresenter(CodeEntryFragment instance, CodeEntryPresenter presenter) {
        // Static setters let other code place a ready instance into the fragment without going
        // through a provider.
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("se.sj.android.features.login.codeentry.CodeEntryFragment.loginPreferences")
    public static void injectLoginPreferences(CodeEntryFragment instance,
            LoginPreferences loginPreferences) {
        instance.loginPreferences = loginPreferences;
    }
}
