/*
 * Builds PurchaseDiscountPresenterImpl instances from six dependencies: the discount model, a
 * traveller parameter, the PurchaseJourneyModel, file provider access, analytics and a
 * QueueFairWrapper. create stores one Provider for each, get reads all six and forwards them to
 * newInstance, and newInstance calls the constructor. The model arrives as the
 * PurchaseDiscountModel interface, so the provider handed to create settles which implementation
 * the presenter talks to.
 */
package se.sj.android.purchase2.discounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.purchase2.PurchaseJourneyModel;

public final class PurchaseDiscountPresenterImpl_Factory implements Factory<PurchaseDiscountPresenterImpl> {
  private final Provider<PurchaseDiscountModel> modelProvider;

  /**
   * The traveller parameter comes from its own provider, so each presenter is tied to whatever
   * parameter that provider yields at the moment get runs.
   */
  private final Provider<PurchaseDiscountTravellerParameter> parameterProvider;

  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  public PurchaseDiscountPresenterImpl_Factory(
      Provider<PurchaseDiscountModel> modelProvider,
      Provider<PurchaseDiscountTravellerParameter> parameterProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.analyticsProvider = analyticsProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
  }

  @Override
  public PurchaseDiscountPresenterImpl get() {
    // Every get yields a new presenter; the six provider reads happen in argument order, and an
    // exception from any of them stops construction before the later ones run.
    return newInstance(
        modelProvider.get(),
        parameterProvider.get(),
        purchaseJourneyModelProvider.get(),
        fileProviderAccessProvider.get(),
        analyticsProvider.get(),
        queueFairWrapperProvider.get());
  }

  public static PurchaseDiscountPresenterImpl_Factory create(
      Provider<PurchaseDiscountModel> modelProvider,
      Provider<PurchaseDiscountTravellerParameter> parameterProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider) {
    return new PurchaseDiscountPresenterImpl_Factory(
        modelProvider,
        parameterProvider,
        purchaseJourneyModelProvider,
        fileProviderAccessProvider,
        analyticsProvider,
        queueFairWrapperProvider);
  }

  /** Proxies {@link PurchaseDiscountPresenterImpl#PurchaseDiscountPresenterImpl} */
  public static PurchaseDiscountPresenterImpl newInstance(
      PurchaseDiscountModel model,
      PurchaseDiscountTravellerParameter parameter,
      PurchaseJourneyModel purchaseJourneyModel,
      FileProviderAccess fileProviderAccess,
      SJAnalytics analytics,
      QueueFairWrapper queueFairWrapper) {
    // The model and parameter come first and the queue wrapper last, matching the constructor;
    // adding a dependency means extending the fields, this class's constructor, get, create and
    // this method together.
    return new PurchaseDiscountPresenterImpl(
        model, parameter, purchaseJourneyModel, fileProviderAccess, analytics, queueFairWrapper);
  }
}
