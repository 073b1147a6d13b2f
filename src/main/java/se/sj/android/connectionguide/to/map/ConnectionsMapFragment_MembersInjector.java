/*
 * Sets the travel-details model and analytics fields of a ConnectionsMapFragment from two
 * providers. injectMembers takes one value from each provider, model first and then analytics, and
 * hands it to the matching static setter. The static setters also let a component assign the
 * fields directly, without building this injector.
 */
package se.sj.android.connectionguide.to.map;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsModel;

public final class ConnectionsMapFragment_MembersInjector implements MembersInjector<ConnectionsMapFragment> {
  private final Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConnectionsMapFragment_MembersInjector(
      Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.connectionsTravelDetailsModelProvider = connectionsTravelDetailsModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConnectionsMapFragment> create(
      Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConnectionsMapFragment_MembersInjector(connectionsTravelDetailsModelProvider, analyticsProvider);
  }

  /**
   * Calls get on each provider once per injection. Whether fragments share an instance therefore
   * depends on the providers passed to create or the constructor, not on this class.
   */
  @Override
  public void injectMembers(ConnectionsMapFragment instance) {
    injectConnectionsTravelDetailsModel(instance, connectionsTravelDetailsModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible from this package;
   * the annotation records which field is set.
   */
  @InjectedFieldSignature("se.sj.android.connectionguide.to.map.ConnectionsMapFragment.connectionsTravelDetailsModel")
  public static void injectConnectionsTravelDetailsModel(ConnectionsMapFragment instance,
      ConnectionsTravelDetailsModel connectionsTravelDetailsModel) {
    instance.connectionsTravelDetailsModel = connectionsTravelDetailsModel;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.map.ConnectionsMapFragment.analytics")
  public static void injectAnalytics(ConnectionsMapFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
