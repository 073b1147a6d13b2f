/*
 * Builds DeviationsModelImpl objects by pulling a PurchaseJourneyModel, a PurchaseJourneyState and
 * an OrdersApiService from three providers and passing them to the constructor. create wraps the
 * providers once, and each get call then asks every provider again, so whether models share an
 * instance depends on those providers. newInstance holds the bare constructor call for callers
 * that already have the three values.
 */
package se.sj.android.purchase2.deviations;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.OrdersApiService;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyState;

public final class DeviationsModelImpl_Factory implements Factory<DeviationsModelImpl> {
  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  private final Provider<PurchaseJourneyState> stateProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  public DeviationsModelImpl_Factory(
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<PurchaseJourneyState> stateProvider,
      Provider<OrdersApiService> ordersApiServiceProvider) {
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
    this.stateProvider = stateProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
  }

  @Override
  public DeviationsModelImpl get() {
    // The three values are fetched in constructor order; adding a constructor parameter means
    // changing the fields, get, create and newInstance together.
    return newInstance(
        purchaseJourneyModelProvider.get(), stateProvider.get(), ordersApiServiceProvider.get());
  }

  public static DeviationsModelImpl_Factory create(
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<PurchaseJourneyState> stateProvider,
      Provider<OrdersApiService> ordersApiServiceProvider) {
    return new DeviationsModelImpl_Factory(
        purchaseJourneyModelProvider, stateProvider, ordersApiServiceProvider);
  }

  /** Proxies {@link DeviationsModelImpl#DeviationsModelImpl} */
  public static DeviationsModelImpl newInstance(
      PurchaseJourneyModel purchaseJourneyModel,
      PurchaseJourneyState state,
      OrdersApiService ordersApiService) {
    return new DeviationsModelImpl(purchaseJourneyModel, state, ordersApiService);
  }
}
