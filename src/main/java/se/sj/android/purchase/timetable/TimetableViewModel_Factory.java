/*
 * Assembles a TimetableViewModel from two kinds of input: six values the caller supplies for each
 * creation (initial state, direction, date, the two station ids and a SavedStateRegistry) and six
 * dependencies held as providers since construction. get forwards both sets to newInstance, which
 * invokes the constructor. It does not implement Dagger's Factory because get needs caller
 * arguments, which Factory.get cannot take. TimetableViewModel_Factory_Impl wraps it to expose the
 * assisted TimetableViewModel.Factory interface.
 */
package se.sj.android.purchase.timetable;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.SearchJourneyDirection;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.timetable.repository.TimetableRepository;
import se.sj.android.purchase.timetable.state.TimetableState;

public final class TimetableViewModel_Factory {
  private final Provider<TimetableRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  private final Provider<TimetablePreferences> preferencesProvider;

  private final Provider<TimetableFeatureFlags> featureFlagsProvider;

  /**
   * SavedStateHandle comes from a provider, while SavedStateRegistry arrives as a caller argument
   * in get, so the two saved-state objects reach the view model by different routes.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers; none is called until get runs, so constructing the factory resolves
   * no dependency.
   */
  public TimetableViewModel_Factory(Provider<TimetableRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<TimetablePreferences> preferencesProvider,
      Provider<TimetableFeatureFlags> featureFlagsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every provider is asked for a value again on each call, so whether repositories or preferences
   * are shared between view models depends on how those providers are bound, not on this class. No
   * argument is checked here.
   */
  public TimetableViewModel get(TimetableState initialState, SearchJourneyDirection direction,
      LocalDate toDate, String fromStationId, String toStationId, SavedStateRegistry savedStateRegistry) {
    return newInstance(initialState, direction, toDate, fromStationId, toStationId, savedStateRegistry, repositoryProvider.get(), customerRepositoryProvider.get(), configRepositoryProvider.get(), preferencesProvider.get(), featureFlagsProvider.get(), savedStateHandleProvider.get());
  }

  public static TimetableViewModel_Factory create(
      Provider<TimetableRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<TimetablePreferences> preferencesProvider,
      Provider<TimetableFeatureFlags> featureFlagsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TimetableViewModel_Factory(repositoryProvider, customerRepositoryProvider, configRepositoryProvider, preferencesProvider, featureFlagsProvider, savedStateHandleProvider);
  }

  /**
   * Needs no providers, so a caller holding concrete objects can build the view model directly.
   * Arguments go to the constructor in exactly this order, and several share a type: fromStationId
   * and toStationId are both String, so swapping them here would compile and silently reverse the
   * journey.
   */
  public static TimetableViewModel newInstance(TimetableState initialState,
      SearchJourneyDirection direction, LocalDate toDate, String fromStationId, String toStationId,
      SavedStateRegistry savedStateRegistry, TimetableRepository repository,
      CustomerRepository customerRepository, PurchaseConfigRepository configRepository,
      TimetablePreferences preferences, TimetableFeatureFlags featureFlags,
      SavedStateHandle savedStateHandle) {
    return new TimetableViewModel(initialState, direction, toDate, fromStationId, toStationId, savedStateRegistry, repository, customerRepository, configRepository, preferences, featureFlags, savedStateHandle);
  }
}
