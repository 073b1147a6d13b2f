/*
 * Fills the two injectable fields of a ChangeSeatsActivity from providers supplied at
 * construction. The component builds the injector through create, then calls injectMembers on each
 * activity instance. injectMembers pulls one value from each provider and hands it to a static
 * setter. The static setters can also be called directly with ready values, skipping the
 * providers.
 */
package se.sj.android.ticket.change_seats;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.ticket.change_seats.analytics.ChangeSeatsAnalytics;

public final class ChangeSeatsActivity_MembersInjector implements MembersInjector<ChangeSeatsActivity> {
  private final Provider<ChangeSeatsState> stateProvider;

  private final Provider<ChangeSeatsAnalytics> analyticsProvider;

  public ChangeSeatsActivity_MembersInjector(Provider<ChangeSeatsState> stateProvider,
      Provider<ChangeSeatsAnalytics> analyticsProvider) {
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChangeSeatsActivity> create(
      Provider<ChangeSeatsState> stateProvider, Provider<ChangeSeatsAnalytics> analyticsProvider) {
    return new ChangeSeatsActivity_MembersInjector(stateProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ChangeSeatsActivity instance) {
    // Each call asks the providers anew, so whether two activities share a state or analytics
    // object depends on how those providers are scoped.
    injectState(instance, stateProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectState(ChangeSeatsActivity instance, ChangeSeatsState state) {
    // Writes the field directly, so state must stay visible to this package and not be private.
    instance.state = state;
  }

  @InjectedFieldSignature("se.sj.android.ticket.change_seats.ChangeSeatsActivity.analytics")
  public static void injectAnalytics(ChangeSeatsActivity instance, ChangeSeatsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
