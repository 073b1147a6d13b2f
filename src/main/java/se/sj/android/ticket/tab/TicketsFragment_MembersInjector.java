/*
 * Fills four fields of an existing TicketsFragment: a Navigator, Analytics, TravelPassAnalytics
 * and FileProviderAccess. The injector holds one provider per field. injectMembers asks each
 * provider for a value and passes it to a static setter that writes the field directly. Because
 * the setters assign fields instead of calling the fragment, those fields cannot be private, and
 * any value already there is overwritten.
 */
package se.sj.android.ticket.tab;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.ticket.shared.travelpass.TravelPassAnalytics;

public final class TicketsFragment_MembersInjector implements MembersInjector<TicketsFragment> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TravelPassAnalytics> travelPassAnalyticsProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  public TicketsFragment_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TravelPassAnalytics> travelPassAnalyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.travelPassAnalyticsProvider = travelPassAnalyticsProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<Navigator> appNavigatorProvider, Provider<Analytics> analyticsProvider,
      Provider<TravelPassAnalytics> travelPassAnalyticsProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    return new TicketsFragment_MembersInjector(appNavigatorProvider, analyticsProvider, travelPassAnalyticsProvider, fileProviderAccessProvider);
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    // Fields are set in this fixed order and the providers are asked again on every call, so
    // injecting the same fragment twice replaces all four values.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTravelPassAnalytics(instance, travelPassAnalyticsProvider.get());
    injectFileProviderAccess(instance, fileProviderAccessProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. Being static, the setter
   * can set this one field without touching the other three.
   */
  @InjectedFieldSignature("se.sj.android.ticket.tab.TicketsFragment.appNavigator")
  public static void injectAppNavigator(TicketsFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.ticket.tab.TicketsFragment.analytics")
  public static void injectAnalytics(TicketsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.ticket.tab.TicketsFragment.travelPassAnalytics")
  public static void injectTravelPassAnalytics(TicketsFragment instance,
      TravelPassAnalytics travelPassAnalytics) {
    instance.travelPassAnalytics = travelPassAnalytics;
  }

  /**
   * Like the other setters, it stores whatever value it is given, null included, without any
   * check.
   */
  @InjectedFieldSignature("se.sj.android.ticket.tab.TicketsFragment.fileProviderAccess")
  public static void injectFileProviderAccess(TicketsFragment instance,
      FileProviderAccess fileProviderAccess) {
    instance.fileProviderAccess = fileProviderAccess;
  }
}
