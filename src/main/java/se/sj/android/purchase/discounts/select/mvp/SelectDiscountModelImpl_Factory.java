/*
 * Builds SelectDiscountModelImpl objects through Dagger's Factory interface. The two providers are
 * stored at construction. Each get() call asks both providers for a value and passes the pair to
 * newInstance, which calls the constructor.
 */
package se.sj.android.purchase.discounts.select.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel;
import se.sj.android.purchase.discounts.select.SelectDiscountParameter;

public final class SelectDiscountModelImpl_Factory implements Factory<SelectDiscountModelImpl> {
  private final Provider<PurchaseDiscountModel> purchaseDiscountModelProvider;

  private final Provider<SelectDiscountParameter> parameterProvider;

  public SelectDiscountModelImpl_Factory(
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<SelectDiscountParameter> parameterProvider) {
    this.purchaseDiscountModelProvider = purchaseDiscountModelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public SelectDiscountModelImpl get() {
    // The providers are queried in constructor argument order, model first. Whether each call
    // yields a new object depends on how the providers themselves are scoped.
    return newInstance(purchaseDiscountModelProvider.get(), parameterProvider.get());
  }

  public static SelectDiscountModelImpl_Factory create(
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<SelectDiscountParameter> parameterProvider) {
    return new SelectDiscountModelImpl_Factory(purchaseDiscountModelProvider, parameterProvider);
  }

  /**
   * Lets callers build the model directly from ready values, without going through providers.
   */
  public static SelectDiscountModelImpl newInstance(PurchaseDiscountModel purchaseDiscountModel,
      SelectDiscountParameter parameter) {
    return new SelectDiscountModelImpl(purchaseDiscountModel, parameter);
  }
}
