/*
 * Implements OverviewViewModel.Factory by forwarding create(overviewState) to an
 * OverviewViewModel_Factory, so callers supply only the OverviewState. Both static methods wrap
 * one new Impl in an InstanceFactory, so every get() on the returned provider yields that same
 * Impl.
 */
package se.sj.android.purchase.overview;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.overview.state.OverviewState;

public final class OverviewViewModel_Factory_Impl implements OverviewViewModel.Factory {
  private final OverviewViewModel_Factory delegateFactory;

  OverviewViewModel_Factory_Impl(OverviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OverviewViewModel create(OverviewState overviewState) {
    return delegateFactory.get(overviewState);
  }

  public static Provider<OverviewViewModel.Factory> create(OverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OverviewViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Works the same as create, but is typed as Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<OverviewViewModel.Factory> createFactoryProvider(
      OverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OverviewViewModel_Factory_Impl(delegateFactory));
  }
}
