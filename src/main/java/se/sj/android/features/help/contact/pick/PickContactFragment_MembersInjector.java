/*
 * Fills the three injectable fields of a PickContactFragment from Dagger providers. A graph builds
 * one injector through create, which keeps the providers; each injectMembers call then asks every
 * provider for a value and hands it to the matching static inject method, which writes the field
 * directly. The static methods can also be called alone to set a single field.
 */
package se.sj.android.features.help.contact.pick;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;

public final class PickContactFragment_MembersInjector implements MembersInjector<PickContactFragment> {
  /**
   * Providers are held rather than their values, so values are fetched on each injectMembers call,
   * not once when the injector is built.
   */
  private final Provider<PickContactPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PickContactFragment_MembersInjector(Provider<PickContactPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PickContactFragment> create(
      Provider<PickContactPresenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PickContactFragment_MembersInjector(presenterProvider, navigatorProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(PickContactFragment instance) {
    // Fields are set in the order presenter, navigator, analytics; a provider that throws leaves
    // the later fields unset for this call.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.pick.PickContactFragment.presenter")
  public static void injectPresenter(PickContactFragment instance,
      PickContactPresenter presenter) {
    // The fragment field is assigned from another class, so it cannot be private for this plain
    // assignment to compile.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.pick.PickContactFragment.navigator")
  public static void injectNavigator(PickContactFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.help.contact.pick.PickContactFragment.sjAnalytics")
  public static void injectSjAnalytics(PickContactFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
