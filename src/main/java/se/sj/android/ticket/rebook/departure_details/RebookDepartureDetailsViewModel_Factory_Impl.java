/*
 * Adapts the delegate factory to the RebookDepartureDetailsViewModel.Factory interface, so callers
 * create the view model from just a DepartureDetailsRebookTicketState. The state is forwarded
 * unchanged, and the delegate fetches the remaining dependencies on each call. Both static methods
 * wrap a single new adapter in an InstanceFactory, so that provider returns the same adapter on
 * every get.
 */
package se.sj.android.ticket.rebook.departure_details;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.DepartureDetailsRebookTicketState;

public final class RebookDepartureDetailsViewModel_Factory_Impl implements RebookDepartureDetailsViewModel.Factory {
  private final RebookDepartureDetailsViewModel_Factory delegateFactory;

  RebookDepartureDetailsViewModel_Factory_Impl(RebookDepartureDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookDepartureDetailsViewModel create(DepartureDetailsRebookTicketState state) {
    return delegateFactory.get(state);
  }

  public static Provider<RebookDepartureDetailsViewModel.Factory> create(
      RebookDepartureDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookDepartureDetailsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same result as create, typed as dagger.internal.Provider for callers that need that type.
   */
  public static dagger.internal.Provider<RebookDepartureDetailsViewModel.Factory> createFactoryProvider(
      RebookDepartureDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookDepartureDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
