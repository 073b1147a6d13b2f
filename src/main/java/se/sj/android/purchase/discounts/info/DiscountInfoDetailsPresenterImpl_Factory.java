/*
 * Builds DiscountInfoDetailsPresenterImpl objects from a PurchaseDiscountModel and a
 * DiscountInfoParameter. get() draws one value from each provider and passes both to newInstance,
 * which calls the constructor.
 */
package se.sj.android.purchase.discounts.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel;

public final class DiscountInfoDetailsPresenterImpl_Factory implements Factory<DiscountInfoDetailsPresenterImpl> {
  private final Provider<PurchaseDiscountModel> modelProvider;

  private final Provider<DiscountInfoParameter> parameterProvider;

  public DiscountInfoDetailsPresenterImpl_Factory(Provider<PurchaseDiscountModel> modelProvider,
      Provider<DiscountInfoParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public DiscountInfoDetailsPresenterImpl get() {
    // Every call makes a new presenter; any reuse must come from a scope applied around this
    // factory, not from the factory itself.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static DiscountInfoDetailsPresenterImpl_Factory create(
      Provider<PurchaseDiscountModel> modelProvider, Provider<DiscountInfoParameter> parameterProvider) {
    return new DiscountInfoDetailsPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the presenter without a factory
   * instance; the argument order matches the constructor.
   */
  public static DiscountInfoDetailsPresenterImpl newInstance(PurchaseDiscountModel model,
      DiscountInfoParameter parameter) {
    return new DiscountInfoDetailsPresenterImpl(model, parameter);
  }
}
