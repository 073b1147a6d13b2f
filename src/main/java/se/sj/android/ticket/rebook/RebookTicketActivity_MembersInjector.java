/*
 * Fills four fields of a RebookTicketActivity: the AemResources, the RebookTicketState, the rebook
 * PurchaseAnalytics and the PickSeatPreferences. injectMembers reads each provider once, in that
 * order, and passes each value to a static setter that assigns the field directly. Because of that
 * direct assignment, all four fields must be reachable from this package.
 */
package se.sj.android.ticket.rebook;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.aem.ui.AemResources;
import se.sj.android.purchase.common.analytics.PurchaseAnalytics;
import se.sj.android.purchase.pick_seat.PickSeatPreferences;

public final class RebookTicketActivity_MembersInjector implements MembersInjector<RebookTicketActivity> {
  private final Provider<AemResources> aemResourcesProvider;

  private final Provider<RebookTicketState> stateProvider;

  private final Provider<PurchaseAnalytics> analyticsProvider;

  private final Provider<PickSeatPreferences> pickSeatPreferencesProvider;

  public RebookTicketActivity_MembersInjector(Provider<AemResources> aemResourcesProvider,
      Provider<RebookTicketState> stateProvider, Provider<PurchaseAnalytics> analyticsProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    this.aemResourcesProvider = aemResourcesProvider;
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
    this.pickSeatPreferencesProvider = pickSeatPreferencesProvider;
  }

  public static MembersInjector<RebookTicketActivity> create(
      Provider<AemResources> aemResourcesProvider, Provider<RebookTicketState> stateProvider,
      Provider<PurchaseAnalytics> analyticsProvider,
      Provider<PickSeatPreferences> pickSeatPreferencesProvider) {
    return new RebookTicketActivity_MembersInjector(aemResourcesProvider, stateProvider, analyticsProvider, pickSeatPreferencesProvider);
  }

  /**
   * Fields are written one after another. A provider that throws stops the sequence and leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(RebookTicketActivity instance) {
    injectAemResources(instance, aemResourcesProvider.get());
    // This injector takes whatever instance the state provider returns. The activity holds the
    // same RebookTicketState as the sub-state bindings only if that provider is scoped.
    injectState(instance, stateProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPickSeatPreferences(instance, pickSeatPreferencesProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.rebook.RebookTicketActivity.aemResources")
  public static void injectAemResources(RebookTicketActivity instance, AemResources aemResources) {
    instance.aemResources = aemResources;
  }

  @InjectedFieldSignature("se.sj.android.ticket.rebook.RebookTicketActivity.state")
  public static void injectState(RebookTicketActivity instance, RebookTicketState state) {
    instance.state = state;
  }

  /**
   * The qualifier means this field takes the PurchaseAnalytics bound under the name
   * RebookAnalytics, so the analytics provider given to this injector has to supply that named
   * binding.
   */
  @InjectedFieldSignature("se.sj.android.ticket.rebook.RebookTicketActivity.analytics")
  @Named("RebookAnalytics")
  public static void injectAnalytics(RebookTicketActivity instance, PurchaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.ticket.rebook.RebookTicketActivity.pickSeatPreferences")
  public static void injectPickSeatPreferences(RebookTicketActivity instance,
      PickSeatPreferences pickSeatPreferences) {
    // Last field written; it is set only if the three earlier providers returned without throwing.
    instance.pickSeatPreferences = pickSeatPreferences;
  }
}
