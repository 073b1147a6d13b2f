/*
 * Adapts ValidateTravelPassViewModel_Factory to the ValidateTravelPassViewModel.Factory interface,
 * so callers supply the start station at creation time while the repository still comes from
 * injection. create(String) forwards straight to the delegate's get. Both static methods wrap a
 * single new adapter in an InstanceFactory, so every get on the returned provider yields that same
 * adapter.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ValidateTravelPassViewModel_Factory_Impl implements ValidateTravelPassViewModel.Factory {
  private final ValidateTravelPassViewModel_Factory delegateFactory;

  ValidateTravelPassViewModel_Factory_Impl(ValidateTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValidateTravelPassViewModel create(String startStation) {
    return delegateFactory.get(startStation);
  }

  public static Provider<ValidateTravelPassViewModel.Factory> create(
      ValidateTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTravelPassViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * This does the same as create but is typed as Dagger's internal Provider, for wiring code that
   * expects that type.
   */
  public static dagger.internal.Provider<ValidateTravelPassViewModel.Factory> createFactoryProvider(
      ValidateTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}
