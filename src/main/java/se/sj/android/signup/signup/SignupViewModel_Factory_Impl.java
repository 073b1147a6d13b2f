/*
 * Adapts SignupViewModel_Factory to the SignupViewModel.Factory interface, so code holding that
 * interface can create a view model from an email alone. create forwards straight to the
 * delegate's get.
 */
package se.sj.android.signup.signup;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SignupViewModel_Factory_Impl implements SignupViewModel.Factory {
  private final SignupViewModel_Factory delegateFactory;

  SignupViewModel_Factory_Impl(SignupViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SignupViewModel create(String inputEmail) {
    return delegateFactory.get(inputEmail);
  }

  public static Provider<SignupViewModel.Factory> create(SignupViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new SignupViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SignupViewModel.Factory> createFactoryProvider(
      SignupViewModel_Factory delegateFactory) {
    // Wraps a single adapter just like the other static create, but typed as Dagger's internal
    // Provider instead of the javax one.
    return InstanceFactory.create(new SignupViewModel_Factory_Impl(delegateFactory));
  }
}
