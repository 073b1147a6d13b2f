/*
 * Fills the appNavigator and analytics fields of a YearCardActivity. Both providers are stored at
 * construction. Each injectMembers call fetches one value from each provider, navigator first, and
 * assigns it through the matching static inject method.
 */
package se.sj.android.features.yearcard;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;

public final class YearCardActivity_MembersInjector implements MembersInjector<YearCardActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public YearCardActivity_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<YearCardActivity> create(
      Provider<Navigator> appNavigatorProvider, Provider<SJAnalytics> analyticsProvider) {
    return new YearCardActivity_MembersInjector(appNavigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(YearCardActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns directly to the activity's field, which is named appNavigator although its type is
   * Navigator, so that field must be reachable from this package.
   */
  @InjectedFieldSignature("se.sj.android.features.yearcard.YearCardActivity.appNavigator")
  public static void injectAppNavigator(YearCardActivity instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.features.yearcard.YearCardActivity.analytics")
  public static void injectAnalytics(YearCardActivity instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
