/*
 * Fills the dependency fields of a CodeNotReceivedFragment from five providers. injectMembers asks
 * each provider for one value per call and hands it to a setter. The first SJAnalytics value goes
 * to the inherited sjAnalytics field through LoginBaseFragment_MembersInjector, and the other four
 * go to fields declared on CodeNotReceivedFragment itself. The static setters assign those fields
 * directly, so the fields must stay visible to this package, and each setter can also be called on
 * its own to set one field.
 */
package se.sj.android.features.login.codenotreceived;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.features.login.LoginBaseFragment_MembersInjector;
import se.sj.android.preferences.LoginPreferences;

public final class CodeNotReceivedFragment_MembersInjector implements MembersInjector<CodeNotReceivedFragment> {
  /**
   * This class keeps two SJAnalytics providers apart. This one feeds the field inherited through
   * LoginBaseFragment_MembersInjector, and analyticsProvider feeds the fragment's own analytics
   * field. Whether the two yield the same object depends on what the caller passes in.
   */
  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<CodeNotReceivedPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public CodeNotReceivedFragment_MembersInjector(
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<CodeNotReceivedPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  /**
   * The arguments follow the constructor's order. Swapping the two SJAnalytics providers would
   * still compile but would fill the two analytics fields the other way round.
   */
  public static MembersInjector<CodeNotReceivedFragment> create(
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<CodeNotReceivedPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new CodeNotReceivedFragment_MembersInjector(sjAnalyticsProvider, analyticsProvider, presenterProvider, navigatorProvider, loginPreferencesProvider);
  }

  @Override
  public void injectMembers(CodeNotReceivedFragment instance) {
    // The base-class field is set before this class's fields. Every get() runs here, at injection
    // time, not when the injector is built.
    LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, sjAnalyticsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
  }

  /**
   * The annotation string names the exact target field, so renaming or moving
   * CodeNotReceivedFragment.analytics must be mirrored here.
   */
  @InjectedFieldSignature("se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment.analytics")
  public static void injectAnalytics(CodeNotReceivedFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment.presenter")
  public static void injectPresenter(CodeNotReceivedFragment instance,
      CodeNotReceivedPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment.navigator")
  public static void injectNavigator(CodeNotReceivedFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment.loginPreferences")
  public static void injectLoginPreferences(CodeNotReceivedFragment instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}
