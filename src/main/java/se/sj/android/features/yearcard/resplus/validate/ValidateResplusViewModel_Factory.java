/*
 * Creates ValidateResplusViewModel instances that need three strings known only at call time,
 * alongside four injected dependencies. Unlike the other factories here, it implements no Factory
 * interface. Its get takes the resplus number, travel pass id and year card operator code,
 * resolves the four providers and passes all seven values to newInstance.
 * ValidateResplusViewModel_Factory_Impl wraps an instance of this class so callers can reach get
 * through ValidateResplusViewModel.Factory.
 */
package se.sj.android.features.yearcard.resplus.validate;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import se.sj.android.features.yearcard.resplus.ResplusPreferences;
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ValidateResplusViewModel_Factory {
  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<YearCardRepository> yearCardRepositoryProvider;

  private final Provider<ResplusPreferences> resplusPreferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ValidateResplusViewModel_Factory(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<YearCardRepository> yearCardRepositoryProvider,
      Provider<ResplusPreferences> resplusPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.yearCardRepositoryProvider = yearCardRepositoryProvider;
    this.resplusPreferencesProvider = resplusPreferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * The three strings go to the view model constructor unchanged, with no null or empty checks
   * here. The providers are resolved again on every call.
   */
  public ValidateResplusViewModel get(String resplusNumber, String travelPassId, String yearCardOperatorCode) {
    return newInstance(resplusNumber, travelPassId, yearCardOperatorCode, travelPassRepositoryProvider.get(), yearCardRepositoryProvider.get(), resplusPreferencesProvider.get(), savedStateHandleProvider.get());
  }

  public static ValidateResplusViewModel_Factory create(
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<YearCardRepository> yearCardRepositoryProvider,
      Provider<ResplusPreferences> resplusPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ValidateResplusViewModel_Factory(travelPassRepositoryProvider, yearCardRepositoryProvider, resplusPreferencesProvider, savedStateHandleProvider);
  }

  public static ValidateResplusViewModel newInstance(String resplusNumber, String travelPassId,
      String yearCardOperatorCode, TravelPassRepository travelPassRepository,
      YearCardRepository yearCardRepository, ResplusPreferences resplusPreferences,
      SavedStateHandle savedStateHandle) {
    // Argument order follows the constructor: the three call-time strings first, then the travel
    // pass repository, year card repository, preferences and saved state handle.
    return new ValidateResplusViewModel(resplusNumber, travelPassId, yearCardOperatorCode, travelPassRepository, yearCardRepository, resplusPreferences, savedStateHandle);
  }
}
