/*
 * Adapts TimetableViewModel_Factory to the TimetableViewModel.Factory interface: create passes its
 * six arguments unchanged and in the same order to the delegate's get, which adds the injected
 * dependencies. The static create and createFactoryProvider each wrap one new adapter in an
 * InstanceFactory, whose provider returns that same adapter on every get. The two differ only in
 * the declared Provider type they return, javax.inject versus dagger.internal.
 */
package se.sj.android.purchase.timetable;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.model.shared.SearchJourneyDirection;
import se.sj.android.purchase.timetable.state.TimetableState;

public final class TimetableViewModel_Factory_Impl implements TimetableViewModel.Factory {
  private final TimetableViewModel_Factory delegateFactory;

  TimetableViewModel_Factory_Impl(TimetableViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TimetableViewModel create(TimetableState initialState, SearchJourneyDirection direction,
      LocalDate toDate, String fromStationId, String toStationId,
      SavedStateRegistry savedStateRegistry) {
    return delegateFactory.get(initialState, direction, toDate, fromStationId, toStationId, savedStateRegistry);
  }

  public static Provider<TimetableViewModel.Factory> create(TimetableViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TimetableViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TimetableViewModel.Factory> createFactoryProvider(
      TimetableViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TimetableViewModel_Factory_Impl(delegateFactory));
  }
}
