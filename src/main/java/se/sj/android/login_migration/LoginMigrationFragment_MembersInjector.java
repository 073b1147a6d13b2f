/*
 * Fills the adobeAnalytics field of a LoginMigrationFragment from a Provider. On each call,
 * injectMembers takes one AdobeAnalytics from the provider and hands it to the static
 * injectAdobeAnalytics, which does the plain field write.
 */
package se.sj.android.login_migration;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginMigrationFragment_MembersInjector implements MembersInjector<LoginMigrationFragment> {
  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  public LoginMigrationFragment_MembersInjector(Provider<AdobeAnalytics> adobeAnalyticsProvider) {
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
  }

  public static MembersInjector<LoginMigrationFragment> create(
      Provider<AdobeAnalytics> adobeAnalyticsProvider) {
    return new LoginMigrationFragment_MembersInjector(adobeAnalyticsProvider);
  }

  @Override
  public void injectMembers(LoginMigrationFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one
    // AdobeAnalytics depends on how that provider is bound.
    injectAdobeAnalytics(instance, adobeAnalyticsProvider.get());
  }

  // Writes the field directly, so the field must stay non-private and keep the name given in the
  // signature string.
  @InjectedFieldSignature("se.sj.android.login_migration.LoginMigrationFragment.adobeAnalytics")
  public static void injectAdobeAnalytics(LoginMigrationFragment instance,
      AdobeAnalytics adobeAnalytics) {
    instance.adobeAnalytics = adobeAnalytics;
  }
}
