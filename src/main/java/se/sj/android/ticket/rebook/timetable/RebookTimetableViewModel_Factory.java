/*
 * Builds RebookTimetableViewModel instances from seven injected values plus eight values supplied
 * by the caller. The constructor keeps providers for the timetable and rebook repositories, the
 * config repository, the rebook state, the saved state handle, the feature flags and the
 * preferences. get reads one value from each provider and merges them with the caller's dates,
 * direction, station ids, return flag and SavedStateRegistry. newInstance then passes all fifteen
 * to the view model constructor in a fixed order.
 */
package se.sj.android.ticket.rebook.timetable;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.SearchJourneyDirection;
import se.sj.android.purchase.config.PurchaseConfigRepository;
import se.sj.android.purchase.timetable.TimetablePreferences;
import se.sj.android.purchase.timetable.repository.TimetableRepository;
import se.sj.android.ticket.rebook.RebookTicketRepository;
import se.sj.android.ticket.rebook.TimetableRebookTicketState;

public final class RebookTimetableViewModel_Factory {
  private final Provider<TimetableRepository> purchaseTimetableRepositoryProvider;

  private final Provider<RebookTicketRepository> repositoryProvider;

  private final Provider<PurchaseConfigRepository> configRepositoryProvider;

  /**
   * The rebook state comes from a provider here rather than from the caller, so each view model
   * receives whatever instance that provider yields.
   */
  private final Provider<TimetableRebookTicketState> stateProvider;

  /**
   * The SavedStateHandle is injected through a provider, while the SavedStateRegistry arrives as a
   * call argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RebookTimetableFeatureFlags> featureFlagsProvider;

  private final Provider<TimetablePreferences> preferencesProvider;

  public RebookTimetableViewModel_Factory(
      Provider<TimetableRepository> purchaseTimetableRepositoryProvider,
      Provider<RebookTicketRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<TimetableRebookTicketState> stateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTimetableFeatureFlags> featureFlagsProvider,
      Provider<TimetablePreferences> preferencesProvider) {
    this.purchaseTimetableRepositoryProvider = purchaseTimetableRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stateProvider = stateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Provider values are read at call time and interleaved with the arguments. The first five
   * providers come before earliestDepartureDate, and the feature flags and preferences sit between
   * isReturnTicket and savedStateRegistry. This order must match newInstance and the constructor.
   * Neighbours share types (two Strings, three LocalDates), so swapping fromStationId with
   * toStationId, or initialDepartureDate with initialReturnDate, would still compile.
   */
  public RebookTimetableViewModel get(LocalDate earliestDepartureDate,
      SearchJourneyDirection direction, String fromStationId, String toStationId,
      LocalDate initialDepartureDate, LocalDate initialReturnDate, boolean isReturnTicket,
      SavedStateRegistry savedStateRegistry) {
    return newInstance(purchaseTimetableRepositoryProvider.get(), repositoryProvider.get(), configRepositoryProvider.get(), stateProvider.get(), savedStateHandleProvider.get(), earliestDepartureDate, direction, fromStationId, toStationId, initialDepartureDate, initialReturnDate, isReturnTicket, featureFlagsProvider.get(), preferencesProvider.get(), savedStateRegistry);
  }

  /**
   * Static route to the constructor, taking the seven providers in the same order.
   */
  public static RebookTimetableViewModel_Factory create(
      Provider<TimetableRepository> purchaseTimetableRepositoryProvider,
      Provider<RebookTicketRepository> repositoryProvider,
      Provider<PurchaseConfigRepository> configRepositoryProvider,
      Provider<TimetableRebookTicketState> stateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RebookTimetableFeatureFlags> featureFlagsProvider,
      Provider<TimetablePreferences> preferencesProvider) {
    return new RebookTimetableViewModel_Factory(purchaseTimetableRepositoryProvider, repositoryProvider, configRepositoryProvider, stateProvider, savedStateHandleProvider, featureFlagsProvider, preferencesProvider);
  }

  /**
   * Takes every value already resolved, so a view model can be built from plain objects without
   * providers. The order matches the view model constructor one to one.
   */
  public static RebookTimetableViewModel newInstance(
      TimetableRepository purchaseTimetableRepository, RebookTicketRepository repository,
      PurchaseConfigRepository configRepository, TimetableRebookTicketState state,
      SavedStateHandle savedStateHandle, LocalDate earliestDepartureDate,
      SearchJourneyDirection direction, String fromStationId, String toStationId,
      LocalDate initialDepartureDate, LocalDate initialReturnDate, boolean isReturnTicket,
      RebookTimetableFeatureFlags featureFlags, TimetablePreferences preferences,
      SavedStateRegistry savedStateRegistry) {
    return new RebookTimetableViewModel(purchaseTimetableRepository, repository, configRepository, state, savedStateHandle, earliestDepartureDate, direction, fromStationId, toStationId, initialDepartureDate, initialReturnDate, isReturnTicket, featureFlags, preferences, savedStateRegistry);
  }
}
