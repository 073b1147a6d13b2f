/*
 * Injects preferences and analytics into a SettingsPreferenceFragment. injectMembers draws one
 * value from each stored provider, preferences first. It sets the fields through two static
 * methods, which callers can also use to set a single field.
 */
package se.sj.android.features.about.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsPreferenceFragment_MembersInjector implements MembersInjector<SettingsPreferenceFragment> {
  // Queried once per injectMembers call. Both provider fields are final, so they are fixed at
  // construction and never replaced.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public SettingsPreferenceFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SettingsPreferenceFragment> create(
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider) {
    return new SettingsPreferenceFragment_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SettingsPreferenceFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Writes the field directly, overwriting any earlier value. No null check is made.
  @InjectedFieldSignature("se.sj.android.features.about.settings.SettingsPreferenceFragment.preferences")
  public static void injectPreferences(SettingsPreferenceFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  // The field on the fragment is named analytics, matching the provider field rather than the
  // SJAnalytics type name.
  @InjectedFieldSignature("se.sj.android.features.about.settings.SettingsPreferenceFragment.analytics")
  public static void injectAnalytics(SettingsPreferenceFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
