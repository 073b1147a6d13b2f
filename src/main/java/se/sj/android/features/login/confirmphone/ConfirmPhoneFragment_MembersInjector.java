/*
 * Fills the dependency fields of a ConfirmPhoneFragment from four providers. injectMembers reads
 * each provider once per call. The SJAnalytics value is written through
 * LoginBaseFragment_MembersInjector into the inherited field, while the presenter, navigator and
 * preferences go through this class's static setters into fields on ConfirmPhoneFragment. Unlike
 * the code-not-received injector, there is no second analytics field here.
 */
package se.sj.android.features.login.confirmphone;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.features.login.LoginBaseFragment_MembersInjector;
import se.sj.android.preferences.LoginPreferences;

public final class ConfirmPhoneFragment_MembersInjector implements MembersInjector<ConfirmPhoneFragment> {
  /**
   * This is the only SJAnalytics source, and it is used solely for the base-class field.
   */
  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<ConfirmPhonePresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public ConfirmPhoneFragment_MembersInjector(
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<ConfirmPhonePresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  public static MembersInjector<ConfirmPhoneFragment> create(
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<ConfirmPhonePresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new ConfirmPhoneFragment_MembersInjector(sjAnalyticsProvider, presenterProvider, navigatorProvider, loginPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfirmPhoneFragment instance) {
    // The inherited field is set before the fragment's own fields, and each provider is asked
    // exactly once per injectMembers call.
    LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, sjAnalyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
  }

  /**
   * The string must match the real field path, so a renamed presenter field has to be changed here
   * as well.
   */
  @InjectedFieldSignature("se.sj.android.features.login.confirmphone.ConfirmPhoneFragment.presenter")
  public static void injectPresenter(ConfirmPhoneFragment instance,
      ConfirmPhonePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.login.confirmphone.ConfirmPhoneFragment.navigator")
  public static void injectNavigator(ConfirmPhoneFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.login.confirmphone.ConfirmPhoneFragment.loginPreferences")
  public static void injectLoginPreferences(ConfirmPhoneFragment instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}
