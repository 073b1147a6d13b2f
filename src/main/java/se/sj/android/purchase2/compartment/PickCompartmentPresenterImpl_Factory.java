/*
 * Builds a PickCompartmentPresenterImpl from a PickCompartmentModel and a
 * PickCompartmentParameter, asking each provider for a value on every get; newInstance does the
 * same construction for callers holding both values.
 */
package se.sj.android.purchase2.compartment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickCompartmentPresenterImpl_Factory implements Factory<PickCompartmentPresenterImpl> {
  private final Provider<PickCompartmentModel> modelProvider;

  private final Provider<PickCompartmentParameter> parameterProvider;

  public PickCompartmentPresenterImpl_Factory(Provider<PickCompartmentModel> modelProvider,
      Provider<PickCompartmentParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public PickCompartmentPresenterImpl get() {
    // The model is requested before the parameter. If the model provider is scoped, successive
    // presenters share one model while each still receives whatever the parameter provider
    // returns.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static PickCompartmentPresenterImpl_Factory create(
      Provider<PickCompartmentModel> modelProvider,
      Provider<PickCompartmentParameter> parameterProvider) {
    return new PickCompartmentPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static PickCompartmentPresenterImpl newInstance(PickCompartmentModel model,
      PickCompartmentParameter parameter) {
    return new PickCompartmentPresenterImpl(model, parameter);
  }
}
