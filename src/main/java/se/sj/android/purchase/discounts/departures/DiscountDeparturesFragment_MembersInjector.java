/*
 * Fills the presenter and analytics fields of a DiscountDeparturesFragment. The constructor or
 * create stores two providers, and injectMembers pulls one value from each and passes it to static
 * setters that assign the fields directly. The presenter provider is typed to the
 * DiscountDeparturesPresenter interface, so which implementation arrives depends on how that type
 * is bound.
 */
package se.sj.android.purchase.discounts.departures;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenter;

public final class DiscountDeparturesFragment_MembersInjector
    implements MembersInjector<DiscountDeparturesFragment> {
  private final Provider<DiscountDeparturesPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public DiscountDeparturesFragment_MembersInjector(
      Provider<DiscountDeparturesPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DiscountDeparturesFragment> create(
      Provider<DiscountDeparturesPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new DiscountDeparturesFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DiscountDeparturesFragment instance) {
    // The presenter is set before analytics, so if the presenter provider throws, analytics is
    // left unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment.presenter")
  public static void injectPresenter(
      DiscountDeparturesFragment instance, DiscountDeparturesPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment.analytics")
  public static void injectAnalytics(DiscountDeparturesFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
