/*
 * Builds a PriceDetailsPresenterImpl around a PriceDetailsModel taken from its provider each time
 * get is called; newInstance does the same construction for callers that already hold a model.
 */
package se.sj.android.purchase2.checkout.pricedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceDetailsPresenterImpl_Factory implements Factory<PriceDetailsPresenterImpl> {
  private final Provider<PriceDetailsModel> modelProvider;

  public PriceDetailsPresenterImpl_Factory(Provider<PriceDetailsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PriceDetailsPresenterImpl get() {
    // A new presenter comes back on every get; any sharing has to come from a scoped wrapper
    // around this factory.
    return newInstance(modelProvider.get());
  }

  public static PriceDetailsPresenterImpl_Factory create(
      Provider<PriceDetailsModel> modelProvider) {
    return new PriceDetailsPresenterImpl_Factory(modelProvider);
  }

  public static PriceDetailsPresenterImpl newInstance(PriceDetailsModel model) {
    return new PriceDetailsPresenterImpl(model);
  }
}
