/*
 * Creates an AuthenticatorPresenterImpl around an AuthenticatorModel taken from the stored
 * provider, one new presenter per get() call. newInstance does the construction for callers that
 * already have a model.
 */
package se.sj.android.account.authenticator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorPresenterImpl_Factory implements Factory<AuthenticatorPresenterImpl> {
  /**
   * Typed to the AuthenticatorModel interface, so any bound implementation is accepted.
   */
  private final Provider<AuthenticatorModel> modelProvider;

  public AuthenticatorPresenterImpl_Factory(Provider<AuthenticatorModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public AuthenticatorPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static AuthenticatorPresenterImpl_Factory create(
      Provider<AuthenticatorModel> modelProvider) {
    return new AuthenticatorPresenterImpl_Factory(modelProvider);
  }

  public static AuthenticatorPresenterImpl newInstance(AuthenticatorModel model) {
    return new AuthenticatorPresenterImpl(model);
  }
}
