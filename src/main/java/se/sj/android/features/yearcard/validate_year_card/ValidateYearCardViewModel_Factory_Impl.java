/*
 * Adapts ValidateYearCardViewModel_Factory to ValidateYearCardViewModel.Factory, so callers pass
 * startStation and validationCode at creation while the other dependencies come from injection.
 * create(String, String) forwards both strings in the same order to the delegate's get. Both
 * static methods wrap a single new adapter in an InstanceFactory, so that provider returns the one
 * adapter every time.
 */
package se.sj.android.features.yearcard.validate_year_card;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ValidateYearCardViewModel_Factory_Impl implements ValidateYearCardViewModel.Factory {
  private final ValidateYearCardViewModel_Factory delegateFactory;

  ValidateYearCardViewModel_Factory_Impl(ValidateYearCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValidateYearCardViewModel create(String startStation, String validationCode) {
    return delegateFactory.get(startStation, validationCode);
  }

  public static Provider<ValidateYearCardViewModel.Factory> create(
      ValidateYearCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateYearCardViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * This does the same as create but is typed as Dagger's internal Provider, for wiring code that
   * expects that type.
   */
  public static dagger.internal.Provider<ValidateYearCardViewModel.Factory> createFactoryProvider(
      ValidateYearCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateYearCardViewModel_Factory_Impl(delegateFactory));
  }
}
