/*
 * Sets the analytics field of a LoginBaseFragment from a provider each time injectMembers runs.
 * The static injectSjAnalytics writes the field directly, so injectors for subclasses, such as the
 * code entry one, reuse it instead of repeating the assignment.
 */
package se.sj.android.features.login;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class LoginBaseFragment_MembersInjector implements MembersInjector<LoginBaseFragment> {
    private final Provider<SJAnalytics> sjAnalyticsProvider;

    public LoginBaseFragment_MembersInjector(Provider<SJAnalytics> sjAnalyticsProvider) {
        this.sjAnalyticsProvider = sjAnalyticsProvider;
    }

    public static MembersInjector<LoginBaseFragment> create(
            Provider<SJAnalytics> sjAnalyticsProvider) {
        return new LoginBaseFragment_MembersInjector(sjAnalyticsProvider);
    }

    @Override
    public void injectMembers(LoginBaseFragment instance) {
        // The provider is asked on every call, so whether fragments share one analytics object
        // depends on how that provider is bound.
        injectSjAnalytics(instance, sjAnalyticsProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.features.login.LoginBaseFragment.sjAnalytics")
    public static void injectSjAnalytics(LoginBaseFragment instance, SJAnalytics sjAnalytics) {
        instance.sjAnalytics = sjAnalytics;
    }
}
