/*
 * Sets the preferences and analytics fields of an OnboardingActivity. injectMembers pulls a fresh
 * value from each provider on every call, preferences first. The static inject methods assign one
 * field each. DaggerOnboardingComponent calls them with values taken straight from the parent
 * component instead of from providers.
 */
package se.sj.android.onboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public OnboardingActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider) {
    return new OnboardingActivity_MembersInjector(preferencesProvider, analyticsProvider);
  }

  /**
   * If the preferences provider throws, analytics is not set.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * This is a direct field write, so the activity's preferences field must not be private.
   */
  @InjectedFieldSignature("se.sj.android.onboarding.OnboardingActivity.preferences")
  public static void injectPreferences(OnboardingActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.onboarding.OnboardingActivity.analytics")
  public static void injectAnalytics(OnboardingActivity instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
