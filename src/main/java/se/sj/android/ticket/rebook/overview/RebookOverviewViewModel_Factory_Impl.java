/*
 * Adapts the delegate factory to RebookOverviewViewModel.Factory, so a view model is created from
 * just an OverviewRebookTicketState. The delegate supplies the repository on each call. Both
 * static methods wrap one new adapter in an InstanceFactory, so the provider hands back that same
 * adapter on every get.
 */
package se.sj.android.ticket.rebook.overview;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.OverviewRebookTicketState;

public final class RebookOverviewViewModel_Factory_Impl implements RebookOverviewViewModel.Factory {
  private final RebookOverviewViewModel_Factory delegateFactory;

  RebookOverviewViewModel_Factory_Impl(RebookOverviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookOverviewViewModel create(OverviewRebookTicketState state) {
    return delegateFactory.get(state);
  }

  public static Provider<RebookOverviewViewModel.Factory> create(
      RebookOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookOverviewViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create apart from the dagger.internal.Provider return type.
   */
  public static dagger.internal.Provider<RebookOverviewViewModel.Factory> createFactoryProvider(
      RebookOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookOverviewViewModel_Factory_Impl(delegateFactory));
  }
}
