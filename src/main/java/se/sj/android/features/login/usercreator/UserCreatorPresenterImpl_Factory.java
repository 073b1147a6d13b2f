/*
 * Supplies UserCreatorPresenterImpl objects by pulling a UserCreatorParameter and a
 * UserCreatorModel from their providers and passing both to the presenter constructor through
 * newInstance.
 */
package se.sj.android.features.login.usercreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCreatorPresenterImpl_Factory implements Factory<UserCreatorPresenterImpl> {
  private final Provider<UserCreatorParameter> parameterProvider;

  private final Provider<UserCreatorModel> modelProvider;

  public UserCreatorPresenterImpl_Factory(Provider<UserCreatorParameter> parameterProvider,
      Provider<UserCreatorModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCreatorPresenterImpl get() {
    // The parameter provider is read before the model provider, and every call builds a new
    // presenter; newInstance can be called directly when both values are already at hand.
    return newInstance(parameterProvider.get(), modelProvider.get());
  }

  public static UserCreatorPresenterImpl_Factory create(
      Provider<UserCreatorParameter> parameterProvider,
      Provider<UserCreatorModel> modelProvider) {
    return new UserCreatorPresenterImpl_Factory(parameterProvider, modelProvider);
  }

  public static UserCreatorPresenterImpl newInstance(UserCreatorParameter parameter,
      UserCreatorModel model) {
    return new UserCreatorPresenterImpl(parameter, model);
  }
}
