/*
 * Fills the state and analytics fields of a CancelTicketActivity from two providers. injectMembers
 * pulls one value from each provider per call and hands them to the static setters, which can also
 * be called directly with values the caller already holds.
 */
package se.sj.android.ticket.cancel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.fagus.analytics.logging.Analytics;

public final class CancelTicketActivity_MembersInjector implements MembersInjector<CancelTicketActivity> {
  private final Provider<CancelTicketState> stateProvider;

  private final Provider<Analytics> analyticsProvider;

  public CancelTicketActivity_MembersInjector(Provider<CancelTicketState> stateProvider,
      Provider<Analytics> analyticsProvider) {
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CancelTicketActivity> create(
      Provider<CancelTicketState> stateProvider, Provider<Analytics> analyticsProvider) {
    return new CancelTicketActivity_MembersInjector(stateProvider, analyticsProvider);
  }

  /**
   * Sets state before analytics, and each call asks both providers again, so whether the same
   * instances recur depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(CancelTicketActivity instance) {
    injectState(instance, stateProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes straight to the field, so the field must stay visible to this package for the
   * assignment to compile.
   */
  @InjectedFieldSignature("se.sj.android.ticket.cancel.CancelTicketActivity.state")
  public static void injectState(CancelTicketActivity instance, CancelTicketState state) {
    instance.state = state;
  }

  @InjectedFieldSignature("se.sj.android.ticket.cancel.CancelTicketActivity.analytics")
  public static void injectAnalytics(CancelTicketActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
