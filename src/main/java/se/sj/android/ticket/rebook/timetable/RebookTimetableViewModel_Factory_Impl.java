/*
 * Adapts RebookTimetableViewModel.Factory onto the provider-backed factory. create takes the
 * per-call values and forwards them to the delegate's get, which adds the injected services. The
 * static methods wrap a new adapter in an InstanceFactory so it can be exposed as a provider.
 */
package se.sj.android.ticket.rebook.timetable;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.SearchJourneyDirection;

public final class RebookTimetableViewModel_Factory_Impl implements RebookTimetableViewModel.Factory {
  private final RebookTimetableViewModel_Factory delegateFactory;

  RebookTimetableViewModel_Factory_Impl(RebookTimetableViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The factory interface declares the two station ids in the opposite order of the delegate.
  @Override
  public RebookTimetableViewModel create(LocalDate earliestDepartureDate,
      SearchJourneyDirection direction, String toStationId, String fromStationId,
      LocalDate initialDepartureDate, LocalDate initialReturnDate, boolean isReturnTicket,
      SavedStateRegistry savedStateRegistry) {
    // Java matches these parameters by name, not position. For create(d, dir, "A", "B", ...), the
    // third argument "A" is toStationId and becomes the delegate's fourth argument. The view model
    // therefore sees fromStationId "B" and toStationId "A".
    return delegateFactory.get(earliestDepartureDate, direction, fromStationId, toStationId, initialDepartureDate, initialReturnDate, isReturnTicket, savedStateRegistry);
  }

  public static Provider<RebookTimetableViewModel.Factory> create(
      RebookTimetableViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookTimetableViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as create and differs only in its Provider return type.
   */
  public static dagger.internal.Provider<RebookTimetableViewModel.Factory> createFactoryProvider(
      RebookTimetableViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookTimetableViewModel_Factory_Impl(delegateFactory));
  }
}
