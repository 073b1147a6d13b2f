/*
 * Builds ValidateTravelPassViewModel instances by pairing a caller-supplied start station with a
 * TravelPassRepository taken from a Provider. get resolves the provider on every call and hands
 * both values to newInstance. Whether each view model then shares one repository or gets its own
 * depends on how that binding is scoped.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

import javax.inject.Provider;

import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class ValidateTravelPassViewModel_Factory {
  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  public ValidateTravelPassViewModel_Factory(
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
  }

  /**
   * startStation is passed through unchanged, with no null check at this level.
   */
  public ValidateTravelPassViewModel get(String startStation) {
    return newInstance(startStation, travelPassRepositoryProvider.get());
  }

  public static ValidateTravelPassViewModel_Factory create(
      Provider<TravelPassRepository> travelPassRepositoryProvider) {
    return new ValidateTravelPassViewModel_Factory(travelPassRepositoryProvider);
  }

  /**
   * This is static, so code that already holds a repository can build the view model without any
   * provider.
   */
  public static ValidateTravelPassViewModel newInstance(String startStation,
      TravelPassRepository travelPassRepository) {
    return new ValidateTravelPassViewModel(startStation, travelPassRepository);
  }
}
