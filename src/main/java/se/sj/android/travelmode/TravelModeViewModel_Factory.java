/*
 * Builds TravelModeViewModel instances that need a JourneyIdentifier known only at runtime,
 * alongside three injected dependencies. Unlike the other factories it does not implement Factory.
 * Instead, get takes the id as an argument and combines it with values from the repository,
 * preferences and customer repository providers. TravelModeViewModel_Factory_Impl wraps it to
 * serve TravelModeViewModel.Factory.
 */
package se.sj.android.travelmode;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.repository.JourneyIdentifier;
import se.sj.android.travelmode.model.TravelModeRepository;

public final class TravelModeViewModel_Factory {
  private final Provider<TravelModeRepository> repositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public TravelModeViewModel_Factory(Provider<TravelModeRepository> repositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * The providers are read on every call, so each id produces its own new view model.
   */
  public TravelModeViewModel get(JourneyIdentifier id) {
    return newInstance(repositoryProvider.get(), id, preferencesProvider.get(), customerRepositoryProvider.get());
  }

  public static TravelModeViewModel_Factory create(
      Provider<TravelModeRepository> repositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new TravelModeViewModel_Factory(repositoryProvider, preferencesProvider, customerRepositoryProvider);
  }

  /**
   * The id goes second, between the repository and preferences, to match the view model
   * constructor's order.
   */
  public static TravelModeViewModel newInstance(TravelModeRepository repository,
      JourneyIdentifier id, Preferences preferences, CustomerRepository customerRepository) {
    return new TravelModeViewModel(repository, id, preferences, customerRepository);
  }
}
