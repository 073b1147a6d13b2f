/*
 * Builds ValidateYearCardViewModel instances from two caller-supplied strings, startStation and
 * validationCode, plus three injected dependencies: TravelPassRepository, YearCardRepository and
 * SavedStateHandle. The constructor only stores the three providers, and nothing is resolved until
 * get runs. get then pulls one value from each provider and passes everything to newInstance in
 * constructor order.
 */
package se.sj.android.features.yearcard.validate_year_card;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ValidateYearCardViewModel_Factory {
  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<YearCardRepository> yearCardRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ValidateYearCardViewModel_Factory(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<YearCardRepository> yearCardRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.yearCardRepositoryProvider = yearCardRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Both leading parameters are Strings, so swapping startStation and validationCode at any call
   * site would still compile but would route each value to the wrong parameter.
   */
  public ValidateYearCardViewModel get(String startStation, String validationCode) {
    return newInstance(startStation, validationCode, travelPassRepositoryProvider.get(), yearCardRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ValidateYearCardViewModel_Factory create(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<YearCardRepository> yearCardRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ValidateYearCardViewModel_Factory(travelPassRepositoryProvider, yearCardRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * This is static, so callers that already hold all five values can build the view model without
   * providers.
   */
  public static ValidateYearCardViewModel newInstance(String startStation, String validationCode,
      TravelPassRepository travelPassRepository, YearCardRepository yearCardRepository,
      SavedStateHandle savedStateHandle) {
    return new ValidateYearCardViewModel(startStation, validationCode, travelPassRepository, yearCardRepository, savedStateHandle);
  }
}
