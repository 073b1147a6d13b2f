/*
 * Exposes RebookTicketConfigureViewModel_Factory behind the RebookTicketConfigureViewModel.Factory
 * interface. create takes the per-screen ConfigureRebookTicketState and forwards it to the
 * delegate, which adds the injected SavedStateHandle and repository. Both static methods wrap a
 * single new adapter in an InstanceFactory, so every lookup through the returned provider yields
 * that same adapter, while each create call still builds a fresh view model.
 */
package se.sj.android.ticket.rebook.configure;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.ConfigureRebookTicketState;

public final class RebookTicketConfigureViewModel_Factory_Impl implements RebookTicketConfigureViewModel.Factory {
  private final RebookTicketConfigureViewModel_Factory delegateFactory;

  RebookTicketConfigureViewModel_Factory_Impl(
      RebookTicketConfigureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookTicketConfigureViewModel create(ConfigureRebookTicketState state) {
    return delegateFactory.get(state);
  }

  public static Provider<RebookTicketConfigureViewModel.Factory> create(
      RebookTicketConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookTicketConfigureViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RebookTicketConfigureViewModel.Factory> createFactoryProvider(
      RebookTicketConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookTicketConfigureViewModel_Factory_Impl(delegateFactory));
  }
}
