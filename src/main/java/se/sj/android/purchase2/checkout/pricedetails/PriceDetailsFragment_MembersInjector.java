/*
 * Sets the presenter and analytics fields of a PriceDetailsFragment from two providers. It does
 * this either through injectMembers, which pulls one value from each provider per call, or through
 * the static setters, which a component can call directly with values it already holds.
 */
package se.sj.android.purchase2.checkout.pricedetails;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class PriceDetailsFragment_MembersInjector implements MembersInjector<PriceDetailsFragment> {
  private final Provider<PriceDetailsPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PriceDetailsFragment_MembersInjector(Provider<PriceDetailsPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PriceDetailsFragment> create(
      Provider<PriceDetailsPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PriceDetailsFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(PriceDetailsFragment instance) {
    // Presenter is assigned before analytics. Each call asks both providers again, so whether the
    // fragment gets a shared or a new instance depends on how those providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  public static void injectPresenter(PriceDetailsFragment instance,
      PriceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.checkout.pricedetails.PriceDetailsFragment.sjAnalytics")
  public static void injectSjAnalytics(PriceDetailsFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
