/*
 * Builds a SettingsPresenterImpl by passing the model, analytics and preferences all through its
 * constructor, with no field injection afterwards. get pulls a fresh value from each of the three
 * providers on every call, so each call returns a separate presenter.
 */
package se.sj.android.features.about.settings;

import dagger.internal.Factory;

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
public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  private final Provider<SettingsModel> modelProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  public SettingsPresenterImpl_Factory(Provider<SettingsModel> modelProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    // Arguments are evaluated left to right, so the model provider is queried first. If any
    // provider throws, no presenter is constructed.
    return newInstance(modelProvider.get(), analyticsProvider.get(), preferencesProvider.get());
  }

  public static SettingsPresenterImpl_Factory create(Provider<SettingsModel> modelProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider) {
    return new SettingsPresenterImpl_Factory(modelProvider, analyticsProvider, preferencesProvider);
  }

  // Takes ready-made dependencies and bypasses the providers.
  public static SettingsPresenterImpl newInstance(SettingsModel model, SJAnalytics analytics,
      Preferences preferences) {
    return new SettingsPresenterImpl(model, analytics, preferences);
  }
}
