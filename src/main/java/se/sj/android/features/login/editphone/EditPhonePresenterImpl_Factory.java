/*
 * Builds EditPhonePresenterImpl instances from a model and an EditPhoneParameter. Each is taken
 * from its provider when get is called, not when the factory is created.
 */
package se.sj.android.features.login.editphone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhonePresenterImpl_Factory implements Factory<EditPhonePresenterImpl> {
  private final Provider<EditPhoneModel> modelProvider;

  private final Provider<EditPhoneParameter> parameterProvider;

  public EditPhonePresenterImpl_Factory(Provider<EditPhoneModel> modelProvider,
      Provider<EditPhoneParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public EditPhonePresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static EditPhonePresenterImpl_Factory create(Provider<EditPhoneModel> modelProvider,
      Provider<EditPhoneParameter> parameterProvider) {
    return new EditPhonePresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static EditPhonePresenterImpl newInstance(EditPhoneModel model,
      EditPhoneParameter parameter) {
    // Usable without providers, for example to build a presenter from a hand-made model and
    // parameter.
    return new EditPhonePresenterImpl(model, parameter);
  }
}
