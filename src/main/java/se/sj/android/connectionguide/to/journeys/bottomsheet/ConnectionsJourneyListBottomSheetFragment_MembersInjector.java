/*
 * Injects ConnectionsJourneyListBottomSheetFragment with a
 * ConnectionsJourneyListBottomSheetPresenter and an SJAnalytics instance. create() and the
 * constructor only store the two providers. injectMembers calls each provider once per call,
 * presenter first, and passes the results to the static setters, which assign the fragment's
 * fields directly.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsJourneyListBottomSheetFragment_MembersInjector implements MembersInjector<ConnectionsJourneyListBottomSheetFragment> {
  private final Provider<ConnectionsJourneyListBottomSheetPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConnectionsJourneyListBottomSheetFragment_MembersInjector(
      Provider<ConnectionsJourneyListBottomSheetPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConnectionsJourneyListBottomSheetFragment> create(
      Provider<ConnectionsJourneyListBottomSheetPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConnectionsJourneyListBottomSheetFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ConnectionsJourneyListBottomSheetFragment instance) {
    // The two steps run in sequence with no recovery, so if the presenter provider throws,
    // analytics is left unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // The fragment field is assigned directly, so it cannot be private or final.
  @InjectedFieldSignature("se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetFragment.presenter")
  public static void injectPresenter(ConnectionsJourneyListBottomSheetFragment instance,
      ConnectionsJourneyListBottomSheetPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetFragment.analytics")
  public static void injectAnalytics(ConnectionsJourneyListBottomSheetFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
