/*
 * Fills the appNavigator and travelPassAnalytics fields of a TravelPassDetailsActivity from two
 * Dagger providers. injectMembers takes one value from each provider and passes it to the matching
 * static setter, which writes the field directly. The static setters can also be called on their
 * own with values already in hand.
 */
package se.sj.android.ticket.travelpass_details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.ticket.shared.travelpass.TravelPassAnalytics;

public final class TravelPassDetailsActivity_MembersInjector implements MembersInjector<TravelPassDetailsActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<TravelPassAnalytics> travelPassAnalyticsProvider;

  public TravelPassDetailsActivity_MembersInjector(Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassAnalytics> travelPassAnalyticsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.travelPassAnalyticsProvider = travelPassAnalyticsProvider;
  }

  public static MembersInjector<TravelPassDetailsActivity> create(
      Provider<Navigator> appNavigatorProvider,
      Provider<TravelPassAnalytics> travelPassAnalyticsProvider) {
    return new TravelPassDetailsActivity_MembersInjector(appNavigatorProvider, travelPassAnalyticsProvider);
  }

  @Override
  public void injectMembers(TravelPassDetailsActivity instance) {
    // Each get() asks the provider again, so whether this activity shares a Navigator or
    // TravelPassAnalytics with other objects depends on how the provider is scoped.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectTravelPassAnalytics(instance, travelPassAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity.appNavigator")
  public static void injectAppNavigator(TravelPassDetailsActivity instance, Navigator appNavigator) {
    // The field is assigned directly, so it must stay visible from this package and cannot be made
    // private.
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity.travelPassAnalytics")
  public static void injectTravelPassAnalytics(TravelPassDetailsActivity instance,
      TravelPassAnalytics travelPassAnalytics) {
    instance.travelPassAnalytics = travelPassAnalytics;
  }
}
