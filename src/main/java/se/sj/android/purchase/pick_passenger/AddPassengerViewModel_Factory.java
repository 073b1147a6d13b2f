/*
 * Creates an AddPassengerViewModel by combining three caller-supplied values (the pick-passenger
 * state, a departure date string and a passenger position) with four dependencies taken from
 * providers. Those four are the pick-passenger repository, the purchase config repository, the
 * logged-in passenger preferences and the customer repository. The providers are stored at
 * construction and queried only inside get, once per dependency on each call. newInstance fixes
 * the argument order for the view model constructor.
 */
package se.sj.android.purchase.pick_passenger;

import javax.inject.Provider;

import se.sj.android.fagus.common.LoggedInPassengerPreferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.pick_passenger.repository.PickPassengerRepository;
import se.sj.android.purchase.pick_passenger.state.PickPassengerState;

public final class AddPassengerViewModel_Factory {
  private final Provider<PickPassengerRepository> repositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  private final Provider<LoggedInPassengerPreferences> loggedInPassengerPreferencesProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AddPassengerViewModel_Factory(Provider<PickPassengerRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<LoggedInPassengerPreferences> loggedInPassengerPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.loggedInPassengerPreferencesProvider = loggedInPassengerPreferencesProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * departureDate and passengerPosition are passed through untouched, so a null Integer position
   * reaches the view model as null.
   */
  public AddPassengerViewModel get(PickPassengerState state, String departureDate,
      Integer passengerPosition) {
    // In the constructor order, the caller's three values sit between the repository and the
    // config repository. The injected values come from four separate get() calls, which Java
    // evaluates left to right in argument order.
    return newInstance(repositoryProvider.get(), state, departureDate, passengerPosition, configRepositoryProvider.get(), loggedInPassengerPreferencesProvider.get(), customerRepositoryProvider.get());
  }

  public static AddPassengerViewModel_Factory create(
      Provider<PickPassengerRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<LoggedInPassengerPreferences> loggedInPassengerPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AddPassengerViewModel_Factory(repositoryProvider, configRepositoryProvider, loggedInPassengerPreferencesProvider, customerRepositoryProvider);
  }

  public static AddPassengerViewModel newInstance(PickPassengerRepository pickPassengerRepository,
      PickPassengerState state, String departureDate, Integer passengerPosition,
      PurchaseConfigRepository configRepository,
      LoggedInPassengerPreferences loggedInPassengerPreferences,
      CustomerRepository customerRepository) {
    return new AddPassengerViewModel(pickPassengerRepository, state, departureDate, passengerPosition, configRepository, loggedInPassengerPreferences, customerRepository);
  }
}
