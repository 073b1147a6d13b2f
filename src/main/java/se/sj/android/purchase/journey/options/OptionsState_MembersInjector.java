/*
 * Sets the two injected fields of an already constructed OptionsState, following Dagger's
 * members-injection contract. The constructor, or create, stores a provider for each dependency.
 * Each injectMembers call takes one value from each provider and hands it to a static setter that
 * writes the field directly. The setters can also be called alone with values the caller already
 * holds.
 */
package se.sj.android.purchase.journey.options;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OptionsState_MembersInjector implements MembersInjector<OptionsState> {
  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public OptionsState_MembersInjector(Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OptionsState> create(Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new OptionsState_MembersInjector(sjAnalyticsProvider, preferencesProvider);
  }

  // Both providers are asked again on every call, analytics before preferences, so whether
  // repeated injections share instances depends on the providers passed in.
  @Override
  public void injectMembers(OptionsState instance) {
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The annotation names the exact field this setter writes, which is the package-visible
  // sjAnalytics field of OptionsState.
  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsState.sjAnalytics")
  public static void injectSjAnalytics(OptionsState instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.options.OptionsState.preferences")
  public static void injectPreferences(OptionsState instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
