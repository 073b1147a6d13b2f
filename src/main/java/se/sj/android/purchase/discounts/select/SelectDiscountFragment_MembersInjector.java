/*
 * Fills the presenter and analytics fields of a SelectDiscountFragment, as Dagger's field
 * injection. injectMembers fetches one value from each stored provider and passes it to a static
 * setter that writes the field directly. The setters can also be called on their own, without
 * providers.
 */
package se.sj.android.purchase.discounts.select;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenter;

public final class SelectDiscountFragment_MembersInjector implements MembersInjector<SelectDiscountFragment> {
  private final Provider<SelectDiscountPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public SelectDiscountFragment_MembersInjector(Provider<SelectDiscountPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SelectDiscountFragment> create(
      Provider<SelectDiscountPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new SelectDiscountFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  /**
   * The presenter is set before analytics, so if the presenter provider throws, the analytics
   * field is never set.
   */
  @Override
  public void injectMembers(SelectDiscountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The field must be reachable from this package because it is assigned directly. The annotation
   * records the field's full name.
   */
  @InjectedFieldSignature("se.sj.android.purchase.discounts.select.SelectDiscountFragment.presenter")
  public static void injectPresenter(SelectDiscountFragment instance,
      SelectDiscountPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.select.SelectDiscountFragment.analytics")
  public static void injectAnalytics(SelectDiscountFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
