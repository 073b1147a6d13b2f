/*
 * Fills the injected fields of an EditPhoneFragment from three providers: analytics, presenter and
 * login preferences. injectMembers fetches one value from each provider per call and writes them
 * in a fixed order. Analytics goes first, through LoginBaseFragment_MembersInjector, then the
 * presenter, then the preferences. Each static inject method assigns one field, so it can also be
 * called on its own, for example to set a presenter directly.
 */
package se.sj.android.features.login.editphone;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.features.login.LoginBaseFragment_MembersInjector;
import se.sj.android.preferences.LoginPreferences;

public final class EditPhoneFragment_MembersInjector implements MembersInjector<EditPhoneFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them again. Whether that
   * gives a fresh object depends on how each provider is scoped.
   */
  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<EditPhonePresenter> presenterProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public EditPhoneFragment_MembersInjector(Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<EditPhonePresenter> presenterProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.presenterProvider = presenterProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  public static MembersInjector<EditPhoneFragment> create(
      Provider<SJAnalytics> sjAnalyticsProvider, Provider<EditPhonePresenter> presenterProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new EditPhoneFragment_MembersInjector(sjAnalyticsProvider, presenterProvider, loginPreferencesProvider);
  }

  @Override
  public void injectMembers(EditPhoneFragment instance) {
    LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, sjAnalyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.login.editphone.EditPhoneFragment.presenter")
  public static void injectPresenter(EditPhoneFragment instance, EditPhonePresenter presenter) {
    // Writes the field directly, so the field must not be private.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.login.editphone.EditPhoneFragment.loginPreferences")
  public static void injectLoginPreferences(EditPhoneFragment instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}
