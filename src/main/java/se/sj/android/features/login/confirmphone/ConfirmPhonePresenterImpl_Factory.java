/*
 * Builds ConfirmPhonePresenterImpl objects from a model provider and a parameter provider. Each
 * get() reads both providers and calls newInstance, which constructs a new presenter with the
 * model first and the parameter second.
 */
package se.sj.android.features.login.confirmphone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPhonePresenterImpl_Factory implements Factory<ConfirmPhonePresenterImpl> {
  private final Provider<ConfirmPhoneModel> modelProvider;

  private final Provider<ConfirmPhoneParameter> parameterProvider;

  public ConfirmPhonePresenterImpl_Factory(Provider<ConfirmPhoneModel> modelProvider,
      Provider<ConfirmPhoneParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public ConfirmPhonePresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  /**
   * create only wraps the two providers; nothing is fetched from them until get() is called.
   */
  public static ConfirmPhonePresenterImpl_Factory create(Provider<ConfirmPhoneModel> modelProvider,
      Provider<ConfirmPhoneParameter> parameterProvider) {
    return new ConfirmPhonePresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static ConfirmPhonePresenterImpl newInstance(ConfirmPhoneModel model,
      ConfirmPhoneParameter parameter) {
    return new ConfirmPhonePresenterImpl(model, parameter);
  }
}
