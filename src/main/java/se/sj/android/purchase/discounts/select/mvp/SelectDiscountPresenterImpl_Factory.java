/*
 * Supplies SelectDiscountPresenterImpl objects through Dagger's Factory interface, in the same way
 * as the model factory. get() asks the model and parameter providers for values and hands them to
 * newInstance. The static create and newInstance methods let callers build the factory or a
 * presenter directly.
 */
package se.sj.android.purchase.discounts.select.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.discounts.select.SelectDiscountParameter;

public final class SelectDiscountPresenterImpl_Factory implements Factory<SelectDiscountPresenterImpl> {
  private final Provider<SelectDiscountModel> modelProvider;

  private final Provider<SelectDiscountParameter> parameterProvider;

  public SelectDiscountPresenterImpl_Factory(Provider<SelectDiscountModel> modelProvider,
      Provider<SelectDiscountParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public SelectDiscountPresenterImpl get() {
    // Nothing is cached here, so each get() call builds a new presenter.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static SelectDiscountPresenterImpl_Factory create(
      Provider<SelectDiscountModel> modelProvider,
      Provider<SelectDiscountParameter> parameterProvider) {
    return new SelectDiscountPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static SelectDiscountPresenterImpl newInstance(SelectDiscountModel model,
      SelectDiscountParameter parameter) {
    return new SelectDiscountPresenterImpl(model, parameter);
  }
}
