/*
 * Fills the presenter and analytics fields of a CancelTicketFragment. injectMembers pulls one
 * value from each provider per call and assigns it. The static inject methods let a component set
 * each field directly without holding an injector instance.
 */
package se.sj.android.ticket.modify.cancel.ticket;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class CancelTicketFragment_MembersInjector implements MembersInjector<CancelTicketFragment> {
  private final Provider<CancelTicketPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public CancelTicketFragment_MembersInjector(
      Provider<CancelTicketPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CancelTicketFragment> create(
      Provider<CancelTicketPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new CancelTicketFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CancelTicketFragment instance) {
    // Presenter is assigned before analytics; whether get() builds a new object or returns a
    // cached one depends on the provider supplied.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible from this package.
   */
  @InjectedFieldSignature("se.sj.android.ticket.modify.cancel.ticket.CancelTicketFragment.presenter")
  public static void injectPresenter(CancelTicketFragment instance,
      CancelTicketPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.ticket.modify.cancel.ticket.CancelTicketFragment.analytics")
  public static void injectAnalytics(CancelTicketFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
