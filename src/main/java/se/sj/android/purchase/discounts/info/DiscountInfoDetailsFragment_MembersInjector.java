/*
 * Fills the presenter and analytics fields of a DiscountInfoDetailsFragment from two providers.
 * injectMembers asks each provider once per call and assigns the results through the static
 * helpers, which other code can also call to set a single field.
 */
package se.sj.android.purchase.discounts.info;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class DiscountInfoDetailsFragment_MembersInjector implements MembersInjector<DiscountInfoDetailsFragment> {
  /**
   * Providers are held rather than instances, so values are resolved at injection time and follow
   * whatever scope each binding has.
   */
  private final Provider<DiscountInfoDetailsPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public DiscountInfoDetailsFragment_MembersInjector(
      Provider<DiscountInfoDetailsPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DiscountInfoDetailsFragment> create(
      Provider<DiscountInfoDetailsPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new DiscountInfoDetailsFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(DiscountInfoDetailsFragment instance) {
    // The presenter is set before analytics, and each get() may build a new object if that binding
    // is unscoped.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.info.DiscountInfoDetailsFragment.presenter")
  public static void injectPresenter(DiscountInfoDetailsFragment instance,
      DiscountInfoDetailsPresenter presenter) {
    // Writes the field directly, so it cannot be private; the annotation records the field's full
    // name.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.info.DiscountInfoDetailsFragment.analytics")
  public static void injectAnalytics(DiscountInfoDetailsFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
