/*
 * Supplies an AuthenticatorFragment with its presenter and its analytics object. injectMembers
 * takes one value from each stored provider, presenter first, and hands it to the matching static
 * setter. DaggerAuthenticatorComponent calls those setters directly instead: it builds the
 * presenter itself and reads analytics from SjComponent.
 */
package se.sj.android.account.authenticator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class AuthenticatorFragment_MembersInjector implements MembersInjector<AuthenticatorFragment> {
  /**
   * The provider is typed to the AuthenticatorPresenter interface, so the fragment receives
   * whichever implementation the graph binds.
   */
  private final Provider<AuthenticatorPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public AuthenticatorFragment_MembersInjector(Provider<AuthenticatorPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AuthenticatorFragment> create(
      Provider<AuthenticatorPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider) {
    return new AuthenticatorFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AuthenticatorFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.authenticator.AuthenticatorFragment.presenter")
  public static void injectPresenter(AuthenticatorFragment instance,
      AuthenticatorPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.account.authenticator.AuthenticatorFragment.analytics")
  public static void injectAnalytics(AuthenticatorFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
