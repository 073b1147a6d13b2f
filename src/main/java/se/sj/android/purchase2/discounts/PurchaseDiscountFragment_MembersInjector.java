/*
 * Sets three fields of a PurchaseDiscountFragment from providers after the fragment exists: its
 * presenter, the Picasso image loader and SJAnalytics. injectMembers reads each provider once per
 * call and delegates to one static setter per field. Those setters can also be called on their own
 * when a value is already at hand.
 */
package se.sj.android.purchase2.discounts;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class PurchaseDiscountFragment_MembersInjector implements MembersInjector<PurchaseDiscountFragment> {
  private final Provider<PurchaseDiscountPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public PurchaseDiscountFragment_MembersInjector(
      Provider<PurchaseDiscountPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PurchaseDiscountFragment> create(
      Provider<PurchaseDiscountPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new PurchaseDiscountFragment_MembersInjector(
        presenterProvider, picassoProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(PurchaseDiscountFragment instance) {
    // The fields are set in a fixed order, each from a fresh get on its provider; each setter only
    // stores its value, so the order does not change the result.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(
      PurchaseDiscountFragment instance, PurchaseDiscountPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The annotation records the fully qualified field this setter writes; injectPresenter carries
   * no such annotation.
   */
  @InjectedFieldSignature("se.sj.android.purchase2.discounts.PurchaseDiscountFragment.picasso")
  public static void injectPicasso(PurchaseDiscountFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.discounts.PurchaseDiscountFragment.analytics")
  public static void injectAnalytics(
      PurchaseDiscountFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
