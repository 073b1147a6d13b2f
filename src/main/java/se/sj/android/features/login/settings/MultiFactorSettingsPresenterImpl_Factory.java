/*
 * Builds a MultiFactorSettingsPresenterImpl from a parameter and a model, each taken from its
 * Provider when get() runs. create() only wraps the constructor. newInstance() lets a caller that
 * already holds both values build the presenter without any providers.
 */
package se.sj.android.features.login.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiFactorSettingsPresenterImpl_Factory implements Factory<MultiFactorSettingsPresenterImpl> {
  private final Provider<MultiFactorSettingsParameter> parameterProvider;

  private final Provider<MultiFactorSettingsModel> modelProvider;

  public MultiFactorSettingsPresenterImpl_Factory(
      Provider<MultiFactorSettingsParameter> parameterProvider,
      Provider<MultiFactorSettingsModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MultiFactorSettingsPresenterImpl get() {
    // Providers are read on every get(), parameter first and then model, so two calls yield two
    // separate presenters.
    return newInstance(parameterProvider.get(), modelProvider.get());
  }

  public static MultiFactorSettingsPresenterImpl_Factory create(
      Provider<MultiFactorSettingsParameter> parameterProvider,
      Provider<MultiFactorSettingsModel> modelProvider) {
    return new MultiFactorSettingsPresenterImpl_Factory(parameterProvider, modelProvider);
  }

  public static MultiFactorSettingsPresenterImpl newInstance(
      MultiFactorSettingsParameter parameter, MultiFactorSettingsModel model) {
    return new MultiFactorSettingsPresenterImpl(parameter, model);
  }
}
