/*
 * Sets five fields of RouteSubscriptionFragment. injectMembers pulls each provider once per call
 * and assigns the results in a fixed order. The static inject methods are also called directly by
 * DaggerRouteSubscriptionComponent with values it has already resolved, bypassing this class's
 * providers. Each setter is a plain field assignment with no null check, so a null from a provider
 * ends up in the fragment.
 */
package se.sj.android.traffic.subscriptions;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.traffic.TrafficPresenter;
import se.sj.android.traffic.remarks.StationRemarksPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteSubscriptionFragment_MembersInjector implements MembersInjector<RouteSubscriptionFragment> {
  // Providers are held rather than values, so each injectMembers call asks them again and may
  // receive new or shared instances depending on the provider.
  private final Provider<StationRemarksPresenter> remarksPresenterProvider;

  private final Provider<TrafficPresenter> trafficPresenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<RouteSubscriptionPresenter> routeSubscriptionPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public RouteSubscriptionFragment_MembersInjector(
      Provider<StationRemarksPresenter> remarksPresenterProvider,
      Provider<TrafficPresenter> trafficPresenterProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<RouteSubscriptionPresenter> routeSubscriptionPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.remarksPresenterProvider = remarksPresenterProvider;
    this.trafficPresenterProvider = trafficPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.routeSubscriptionPresenterProvider = routeSubscriptionPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RouteSubscriptionFragment> create(
      Provider<StationRemarksPresenter> remarksPresenterProvider,
      Provider<TrafficPresenter> trafficPresenterProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<RouteSubscriptionPresenter> routeSubscriptionPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new RouteSubscriptionFragment_MembersInjector(remarksPresenterProvider, trafficPresenterProvider, analyticsProvider, routeSubscriptionPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RouteSubscriptionFragment instance) {
    // Order is remarks presenter, traffic presenter, analytics, route-subscription presenter,
    // navigator. Providers that build objects on get() run in that order.
    injectRemarksPresenter(instance, remarksPresenterProvider.get());
    injectTrafficPresenter(instance, trafficPresenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRouteSubscriptionPresenter(instance, routeSubscriptionPresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  // Writes the fragment field directly, which needs the field to be visible from this package.
  public static void injectRemarksPresenter(RouteSubscriptionFragment instance,
      StationRemarksPresenter remarksPresenter) {
    instance.remarksPresenter = remarksPresenter;
  }

  // InjectedFieldSignature records the fully qualified field each setter writes, tying the static
  // method to that field.
  @InjectedFieldSignature("se.sj.android.traffic.subscriptions.RouteSubscriptionFragment.trafficPresenter")
  public static void injectTrafficPresenter(RouteSubscriptionFragment instance,
      TrafficPresenter trafficPresenter) {
    instance.trafficPresenter = trafficPresenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.subscriptions.RouteSubscriptionFragment.analytics")
  public static void injectAnalytics(RouteSubscriptionFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.traffic.subscriptions.RouteSubscriptionFragment.routeSubscriptionPresenter")
  public static void injectRouteSubscriptionPresenter(RouteSubscriptionFragment instance,
      RouteSubscriptionPresenter routeSubscriptionPresenter) {
    instance.routeSubscriptionPresenter = routeSubscriptionPresenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.subscriptions.RouteSubscriptionFragment.navigator")
  public static void injectNavigator(RouteSubscriptionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
