/*
 * Builds CodeNotReceivedPresenterImpl objects from providers of a model, a parameter object and
 * LoginPreferences. Each get() call asks all three providers again and passes the results to
 * newInstance, which calls the presenter constructor directly. Whether the presenter shares its
 * model or preferences with other objects depends entirely on what the providers return.
 */
package se.sj.android.features.login.codenotreceived;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.LoginPreferences;

public final class CodeNotReceivedPresenterImpl_Factory implements Factory<CodeNotReceivedPresenterImpl> {
  private final Provider<CodeNotReceivedModel> modelProvider;

  private final Provider<CodeNotReceivedParameter> parameterProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public CodeNotReceivedPresenterImpl_Factory(
      Provider<CodeNotReceivedModel> modelProvider,
      Provider<CodeNotReceivedParameter> parameterProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  @Override
  public CodeNotReceivedPresenterImpl get() {
    // Providers are read left to right (model, parameter, then preferences), matching the
    // parameter order of newInstance and of the constructor.
    return newInstance(modelProvider.get(), parameterProvider.get(), loginPreferencesProvider.get());
  }

  public static CodeNotReceivedPresenterImpl_Factory create(
      Provider<CodeNotReceivedModel> modelProvider,
      Provider<CodeNotReceivedParameter> parameterProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new CodeNotReceivedPresenterImpl_Factory(modelProvider, parameterProvider, loginPreferencesProvider);
  }

  /**
   * newInstance needs no providers, so a caller that already holds all three values can build a
   * presenter directly.
   */
  public static CodeNotReceivedPresenterImpl newInstance(CodeNotReceivedModel model,
      CodeNotReceivedParameter parameter, LoginPreferences loginPreferences) {
    return new CodeNotReceivedPresenterImpl(model, parameter, loginPreferences);
  }
}
