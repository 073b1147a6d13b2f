/*
 * Fills the appNavigator and analytics fields of a TravelModeFragment from two providers.
 * injectMembers reads each provider once and passes the values to the static inject methods. Those
 * methods assign the fragment's fields directly and can be used alone when the values are already
 * at hand.
 */
package se.sj.android.travelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;

public final class TravelModeFragment_MembersInjector implements MembersInjector<TravelModeFragment> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  public TravelModeFragment_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TravelModeFragment> create(
      Provider<Navigator> appNavigatorProvider, Provider<Analytics> analyticsProvider) {
    return new TravelModeFragment_MembersInjector(appNavigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TravelModeFragment instance) {
    // The navigator is set first, then analytics. A repeated call fetches fresh values from the
    // providers and replaces whatever the fields held before.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation names the fragment field this method assigns.
   */
  @InjectedFieldSignature("se.sj.android.travelmode.TravelModeFragment.appNavigator")
  public static void injectAppNavigator(TravelModeFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.travelmode.TravelModeFragment.analytics")
  public static void injectAnalytics(TravelModeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
