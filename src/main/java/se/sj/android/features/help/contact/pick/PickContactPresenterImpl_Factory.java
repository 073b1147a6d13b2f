/*
 * Builds PickContactPresenterImpl objects for Dagger from a Parameter and a PickContactModel. get
 * resolves both providers on each call and passes them to newInstance, which runs the constructor,
 * so every call returns a new presenter.
 */
package se.sj.android.features.help.contact.pick;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickContactPresenterImpl_Factory implements Factory<PickContactPresenterImpl> {
  private final Provider<Parameter> parameterProvider;

  private final Provider<PickContactModel> modelProvider;

  public PickContactPresenterImpl_Factory(Provider<Parameter> parameterProvider,
      Provider<PickContactModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PickContactPresenterImpl get() {
    // The parameter is fetched before the model, matching the constructor's argument order.
    return newInstance(parameterProvider.get(), modelProvider.get());
  }

  public static PickContactPresenterImpl_Factory create(Provider<Parameter> parameterProvider,
      Provider<PickContactModel> modelProvider) {
    return new PickContactPresenterImpl_Factory(parameterProvider, modelProvider);
  }

  public static PickContactPresenterImpl newInstance(Parameter parameter, PickContactModel model) {
    return new PickContactPresenterImpl(parameter, model);
  }
}
