/*
 * Produces SelectFoodPresenterImpl instances by taking a SelectFoodModel and a SelectFoodParameter
 * from their providers on each get and passing them through newInstance to the constructor.
 */
package se.sj.android.purchase2.food;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectFoodPresenterImpl_Factory implements Factory<SelectFoodPresenterImpl> {
  private final Provider<SelectFoodModel> modelProvider;

  private final Provider<SelectFoodParameter> parameterProvider;

  public SelectFoodPresenterImpl_Factory(
      Provider<SelectFoodModel> modelProvider, Provider<SelectFoodParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public SelectFoodPresenterImpl get() {
    // The model is requested as the SelectFoodModel interface, so the provider given to create
    // decides which implementation the presenter receives, and each call builds a separate
    // presenter.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static SelectFoodPresenterImpl_Factory create(
      Provider<SelectFoodModel> modelProvider, Provider<SelectFoodParameter> parameterProvider) {
    return new SelectFoodPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  /** Proxies {@link SelectFoodPresenterImpl#SelectFoodPresenterImpl} */
  public static SelectFoodPresenterImpl newInstance(
      SelectFoodModel model, SelectFoodParameter parameter) {
    return new SelectFoodPresenterImpl(model, parameter);
  }
}
