/*
 * Builds a SignInPresenterImpl from a model, an analytics object and login preferences, each read
 * from its Provider when get() runs. create() wraps the constructor, and newInstance() builds from
 * values already in hand.
 */
package se.sj.android.features.login.signin;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.LoginPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInPresenterImpl_Factory implements Factory<SignInPresenterImpl> {
  private final Provider<SignInModel> modelProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  // Despite its name, this provider supplies LoginPreferences, not Preferences. Its value becomes
  // the presenter's third constructor argument.
  private final Provider<LoginPreferences> preferencesProvider;

  public SignInPresenterImpl_Factory(Provider<SignInModel> modelProvider,
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<LoginPreferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SignInPresenterImpl get() {
    // Makes a new presenter per call, reading the three providers in the order model, analytics,
    // preferences.
    return newInstance(modelProvider.get(), sjAnalyticsProvider.get(), preferencesProvider.get());
  }

  public static SignInPresenterImpl_Factory create(Provider<SignInModel> modelProvider,
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<LoginPreferences> preferencesProvider) {
    return new SignInPresenterImpl_Factory(modelProvider, sjAnalyticsProvider, preferencesProvider);
  }

  public static SignInPresenterImpl newInstance(SignInModel model, SJAnalytics sjAnalytics,
      LoginPreferences preferences) {
    return new SignInPresenterImpl(model, sjAnalytics, preferences);
  }
}
