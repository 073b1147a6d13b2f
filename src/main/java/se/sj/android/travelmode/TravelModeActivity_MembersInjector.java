/*
 * Fills the appNavigator and analytics fields of a TravelModeActivity from two providers.
 * injectMembers reads each provider once and assigns the values through the static inject methods.
 * Those methods write the activity's fields directly and can also be called on their own with
 * ready values.
 */
package se.sj.android.travelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;

public final class TravelModeActivity_MembersInjector implements MembersInjector<TravelModeActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  public TravelModeActivity_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TravelModeActivity> create(
      Provider<Navigator> appNavigatorProvider, Provider<Analytics> analyticsProvider) {
    return new TravelModeActivity_MembersInjector(appNavigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TravelModeActivity instance) {
    // The navigator is assigned before analytics. Each call draws new values from the providers,
    // so injecting the same activity twice overwrites both fields.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The annotation records which activity field this method writes.
   */
  @InjectedFieldSignature("se.sj.android.travelmode.TravelModeActivity.appNavigator")
  public static void injectAppNavigator(TravelModeActivity instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.travelmode.TravelModeActivity.analytics")
  public static void injectAnalytics(TravelModeActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
