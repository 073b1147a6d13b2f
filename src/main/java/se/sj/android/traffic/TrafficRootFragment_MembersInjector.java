/*
 * Fills a TrafficRootFragment's remote config, analytics and navigator fields from three providers
 * stored at construction. injectMembers asks each provider for one value and passes it to a static
 * setter that assigns the field directly, which is why those fields cannot be private. The static
 * setters can also be called on their own to set a single field without the other two.
 */
package se.sj.android.traffic;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.core.Navigator;

public final class TrafficRootFragment_MembersInjector implements MembersInjector<TrafficRootFragment> {
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SJAnalytics> mAnalyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  public TrafficRootFragment_MembersInjector(Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SJAnalytics> mAnalyticsProvider, Provider<Navigator> navigatorProvider) {
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrafficRootFragment> create(
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<SJAnalytics> mAnalyticsProvider,
      Provider<Navigator> navigatorProvider) {
    return new TrafficRootFragment_MembersInjector(mRemoteConfigProvider, mAnalyticsProvider, navigatorProvider);
  }

  /**
   * The three fields keep their earlier values until this runs, so it has to happen before the
   * fragment uses any of them; the assignments run in a fixed order of config, analytics,
   * navigator.
   */
  @Override
  public void injectMembers(TrafficRootFragment instance) {
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The annotation names, in full, the field that this setter writes.
   */
  @InjectedFieldSignature("se.sj.android.traffic.TrafficRootFragment.mRemoteConfig")
  public static void injectMRemoteConfig(TrafficRootFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("se.sj.android.traffic.TrafficRootFragment.mAnalytics")
  public static void injectMAnalytics(TrafficRootFragment instance, SJAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  @InjectedFieldSignature("se.sj.android.traffic.TrafficRootFragment.navigator")
  public static void injectNavigator(TrafficRootFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
