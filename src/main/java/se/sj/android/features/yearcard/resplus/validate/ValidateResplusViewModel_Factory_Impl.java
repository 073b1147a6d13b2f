/*
 * Adapts ValidateResplusViewModel_Factory to the ValidateResplusViewModel.Factory interface. The
 * instance create forwards its three strings unchanged to the delegate's get. Each static method
 * wraps one new adapter in an InstanceFactory, so every request on the returned provider yields
 * that same adapter.
 */
package se.sj.android.features.yearcard.resplus.validate;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ValidateResplusViewModel_Factory_Impl implements ValidateResplusViewModel.Factory {
  private final ValidateResplusViewModel_Factory delegateFactory;

  /**
   * Package-private, so outside the package adapters are obtained only through the static methods.
   */
  ValidateResplusViewModel_Factory_Impl(ValidateResplusViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValidateResplusViewModel create(String resplusNumber, String travelPassId,
      String yearCardOperatorCode) {
    return delegateFactory.get(resplusNumber, travelPassId, yearCardOperatorCode);
  }

  /**
   * Returns the javax.inject Provider type, while createFactoryProvider returns the
   * dagger.internal one; each call wraps a newly made adapter around the given delegate.
   */
  public static Provider<ValidateResplusViewModel.Factory> create(
      ValidateResplusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateResplusViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ValidateResplusViewModel.Factory> createFactoryProvider(
      ValidateResplusViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateResplusViewModel_Factory_Impl(delegateFactory));
  }
}
