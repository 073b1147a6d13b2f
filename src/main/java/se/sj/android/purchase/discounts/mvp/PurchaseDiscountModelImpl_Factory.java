/*
 * Supplies PurchaseDiscountModelImpl instances, each built around a DiscountsApiService taken from
 * the held provider when get() runs.
 */
package se.sj.android.purchase.discounts.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.DiscountsApiService;

public final class PurchaseDiscountModelImpl_Factory implements Factory<PurchaseDiscountModelImpl> {
  private final Provider<DiscountsApiService> discountsApiServiceProvider;

  public PurchaseDiscountModelImpl_Factory(
      Provider<DiscountsApiService> discountsApiServiceProvider) {
    this.discountsApiServiceProvider = discountsApiServiceProvider;
  }

  @Override
  public PurchaseDiscountModelImpl get() {
    // Resolving the service inside get() rather than in the constructor defers building it until a
    // model is actually requested.
    return newInstance(discountsApiServiceProvider.get());
  }

  public static PurchaseDiscountModelImpl_Factory create(
      Provider<DiscountsApiService> discountsApiServiceProvider) {
    return new PurchaseDiscountModelImpl_Factory(discountsApiServiceProvider);
  }

  public static PurchaseDiscountModelImpl newInstance(DiscountsApiService discountsApiService) {
    return new PurchaseDiscountModelImpl(discountsApiService);
  }
}
