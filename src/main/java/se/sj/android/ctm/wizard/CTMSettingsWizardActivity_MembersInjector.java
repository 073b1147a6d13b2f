/*
 * Writes an SJAnalytics value into a CTMSettingsWizardActivity's analytics field. injectMembers
 * takes a fresh value from the provider on each call and delegates to the static injectAnalytics,
 * which components also call directly with a value they already hold.
 */
package se.sj.android.ctm.wizard;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class CTMSettingsWizardActivity_MembersInjector implements MembersInjector<CTMSettingsWizardActivity> {
  private final Provider<SJAnalytics> analyticsProvider;

  public CTMSettingsWizardActivity_MembersInjector(Provider<SJAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CTMSettingsWizardActivity> create(
      Provider<SJAnalytics> analyticsProvider) {
    return new CTMSettingsWizardActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CTMSettingsWizardActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.wizard.CTMSettingsWizardActivity.analytics")
  public static void injectAnalytics(CTMSettingsWizardActivity instance, SJAnalytics analytics) {
    // Plain field assignment, so the analytics field must stay non-private and visible to this
    // package.
    instance.analytics = analytics;
  }
}
