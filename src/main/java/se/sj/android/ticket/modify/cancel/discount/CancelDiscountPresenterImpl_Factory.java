/*
 * Dagger factory for CancelDiscountPresenterImpl. It keeps a model provider and a parameter
 * provider and, on each get(), resolves both and constructs a presenter through newInstance.
 */
package se.sj.android.ticket.modify.cancel.discount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelDiscountPresenterImpl_Factory implements Factory<CancelDiscountPresenterImpl> {
  private final Provider<CancelDiscountModel> modelProvider;

  private final Provider<CancelDiscountParameter> parameterProvider;

  public CancelDiscountPresenterImpl_Factory(Provider<CancelDiscountModel> modelProvider,
      Provider<CancelDiscountParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public CancelDiscountPresenterImpl get() {
    // A new presenter per call, so sharing one presenter takes a memoizing wrapper around this
    // factory.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static CancelDiscountPresenterImpl_Factory create(Provider<CancelDiscountModel> modelProvider,
      Provider<CancelDiscountParameter> parameterProvider) {
    return new CancelDiscountPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  /**
   * Takes ready values, letting a caller that already has a model and parameter skip the
   * providers.
   */
  public static CancelDiscountPresenterImpl newInstance(CancelDiscountModel model,
      CancelDiscountParameter parameter) {
    return new CancelDiscountPresenterImpl(model, parameter);
  }
}
