/*
 * Dagger members injector that fills the authManager and adobeAnalytics fields of an existing
 * SignupActivity. injectMembers takes one value from each provider and assigns it through the
 * static inject methods. Those methods write the fields directly from another class, so the fields
 * cannot be private.
 */
package se.sj.android.signup;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics;
import se.sj.android.msal.AuthManager;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AdobeAnalytics> adobeAnalyticsProvider;

  public SignupActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<AdobeAnalytics> adobeAnalyticsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.adobeAnalyticsProvider = adobeAnalyticsProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<AdobeAnalytics> adobeAnalyticsProvider) {
    return new SignupActivity_MembersInjector(authManagerProvider, adobeAnalyticsProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // The auth manager is set before analytics, and the providers are asked again on every call,
    // so injecting twice replaces both fields.
    injectAuthManager(instance, authManagerProvider.get());
    injectAdobeAnalytics(instance, adobeAnalyticsProvider.get());
  }

  /**
   * The annotation names the field this method writes; it can also be called on its own to set the
   * field without a provider.
   */
  @InjectedFieldSignature("se.sj.android.signup.SignupActivity.authManager")
  public static void injectAuthManager(SignupActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("se.sj.android.signup.SignupActivity.adobeAnalytics")
  public static void injectAdobeAnalytics(SignupActivity instance,
      AdobeAnalytics adobeAnalytics) {
    instance.adobeAnalytics = adobeAnalytics;
  }
}
