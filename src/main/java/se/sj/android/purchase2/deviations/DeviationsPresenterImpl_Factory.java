/*
 * Supplies DeviationsPresenterImpl instances by reading a DeviationsModel and a
 * DeviationsParameter from their providers on each get call and handing both to the constructor
 * through newInstance.
 */
package se.sj.android.purchase2.deviations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviationsPresenterImpl_Factory implements Factory<DeviationsPresenterImpl> {
  private final Provider<DeviationsModel> modelProvider;

  private final Provider<DeviationsParameter> parameterProvider;

  public DeviationsPresenterImpl_Factory(
      Provider<DeviationsModel> modelProvider, Provider<DeviationsParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public DeviationsPresenterImpl get() {
    // Each call builds a separate presenter, and the model is requested as the DeviationsModel
    // interface, so the provider passed to create decides which implementation the presenter
    // receives.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static DeviationsPresenterImpl_Factory create(
      Provider<DeviationsModel> modelProvider, Provider<DeviationsParameter> parameterProvider) {
    return new DeviationsPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  /** Proxies {@link DeviationsPresenterImpl#DeviationsPresenterImpl} */
  public static DeviationsPresenterImpl newInstance(
      DeviationsModel model, DeviationsParameter parameter) {
    return new DeviationsPresenterImpl(model, parameter);
  }
}
