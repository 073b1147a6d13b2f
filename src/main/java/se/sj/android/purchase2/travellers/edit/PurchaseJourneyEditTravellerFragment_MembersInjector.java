/*
 * Fills four fields of an edit-traveller fragment: its presenter, a Picasso image loader, an
 * analytics object and the product flavor. The injector holds one provider per field;
 * injectMembers reads each provider once and hands the value to the matching static inject method,
 * which only assigns the field. The static methods can also be called one at a time when a single
 * field needs to be set by hand.
 */
package se.sj.android.purchase2.travellers.edit;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.ProductFlavor;

public final class PurchaseJourneyEditTravellerFragment_MembersInjector implements MembersInjector<PurchaseJourneyEditTravellerFragment> {
  private final Provider<PurchaseJourneyEditTravellerPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  /**
   * The four providers are stored without checks; a null one fails only when injectMembers calls
   * get() on it.
   */
  public PurchaseJourneyEditTravellerFragment_MembersInjector(
      Provider<PurchaseJourneyEditTravellerPresenter> presenterProvider,
      Provider<Picasso> picassoProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsProvider = analyticsProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  public static MembersInjector<PurchaseJourneyEditTravellerFragment> create(
      Provider<PurchaseJourneyEditTravellerPresenter> presenterProvider,
      Provider<Picasso> picassoProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new PurchaseJourneyEditTravellerFragment_MembersInjector(presenterProvider, picassoProvider, analyticsProvider, productFlavorProvider);
  }

  @Override
  public void injectMembers(PurchaseJourneyEditTravellerFragment instance) {
    // Fields are set in the order presenter, picasso, analytics, productFlavor; each step is a
    // plain assignment, so the order does not change the result, but a provider that throws leaves
    // the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectProductFlavor(instance, productFlavorProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method writes to.
   */
  @InjectedFieldSignature("se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment.presenter")
  public static void injectPresenter(PurchaseJourneyEditTravellerFragment instance,
      PurchaseJourneyEditTravellerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment.picasso")
  public static void injectPicasso(PurchaseJourneyEditTravellerFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment.analytics")
  public static void injectAnalytics(PurchaseJourneyEditTravellerFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment.productFlavor")
  public static void injectProductFlavor(PurchaseJourneyEditTravellerFragment instance,
      ProductFlavor productFlavor) {
    instance.productFlavor = productFlavor;
  }
}
