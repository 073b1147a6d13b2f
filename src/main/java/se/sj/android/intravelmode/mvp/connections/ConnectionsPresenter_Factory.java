/*
 * Creates ConnectionsPresenter objects for Dagger. Four providers are stored once: one each for
 * the view, the location manager, the journey list model and analytics. Each get() resolves all
 * four and passes them to newInstance(), which calls the presenter constructor with them in that
 * same order. create() is a static equivalent of the constructor, and newInstance() lets a caller
 * build a presenter from values it already holds.
 */
package se.sj.android.intravelmode.mvp.connections;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModel;
import se.sj.android.util.LocationManager;

public final class ConnectionsPresenter_Factory implements Factory<ConnectionsPresenter> {
  private final Provider<ConnectionsView> connectionsViewProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ConnectionsJourneyListModel> connectionsJourneyListModelProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConnectionsPresenter_Factory(
      Provider<ConnectionsView> connectionsViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConnectionsJourneyListModel> connectionsJourneyListModelProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.connectionsViewProvider = connectionsViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.connectionsJourneyListModelProvider = connectionsJourneyListModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ConnectionsPresenter get() {
    // Providers are asked in declaration order on every call. Because newInstance always uses new,
    // two calls yield two separate presenter instances.
    return newInstance(connectionsViewProvider.get(), locationManagerProvider.get(),
        connectionsJourneyListModelProvider.get(), analyticsProvider.get());
  }

  public static ConnectionsPresenter_Factory create(
      Provider<ConnectionsView> connectionsViewProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConnectionsJourneyListModel> connectionsJourneyListModelProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConnectionsPresenter_Factory(
         connectionsViewProvider,
         locationManagerProvider,
         connectionsJourneyListModelProvider,
         analyticsProvider);
  }

  /**
   * Does no null checks: the values reach the presenter constructor exactly as given.
   */
  public static ConnectionsPresenter newInstance(
      ConnectionsView connectionsView,
      LocationManager locationManager,
      ConnectionsJourneyListModel connectionsJourneyListModel,
      SJAnalytics analytics) {
    return new ConnectionsPresenter(
        connectionsView,
        locationManager,
        connectionsJourneyListModel,
        analytics);
  }
}
