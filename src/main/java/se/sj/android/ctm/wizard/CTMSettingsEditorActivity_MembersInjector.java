/*
 * Writes an SJAnalytics value into a CTMSettingsEditorActivity's analytics field. injectMembers
 * takes a fresh value from the provider on each call and delegates to the static injectAnalytics,
 * which components also call directly with a value they already hold.
 */
package se.sj.android.ctm.wizard;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class CTMSettingsEditorActivity_MembersInjector implements MembersInjector<CTMSettingsEditorActivity> {
  private final Provider<SJAnalytics> analyticsProvider;

  public CTMSettingsEditorActivity_MembersInjector(Provider<SJAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CTMSettingsEditorActivity> create(
      Provider<SJAnalytics> analyticsProvider) {
    return new CTMSettingsEditorActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CTMSettingsEditorActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.wizard.CTMSettingsEditorActivity.analytics")
  public static void injectAnalytics(CTMSettingsEditorActivity instance, SJAnalytics analytics) {
    // Plain field assignment, so the analytics field must stay non-private and visible to this
    // package.
    instance.analytics = analytics;
  }
}
