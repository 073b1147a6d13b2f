/*
 * Adapts the delegate factory to RebookPickFoodViewModel.Factory, so callers create the view model
 * from a RebookPickFoodState alone. The delegate fetches the food repository on each call. Both
 * static methods wrap one new adapter in an InstanceFactory, so that provider returns the same
 * adapter every time.
 */
package se.sj.android.ticket.rebook.overview.pick_food;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.rebook.RebookPickFoodState;

public final class RebookPickFoodViewModel_Factory_Impl implements RebookPickFoodViewModel.Factory {
  private final RebookPickFoodViewModel_Factory delegateFactory;

  RebookPickFoodViewModel_Factory_Impl(RebookPickFoodViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebookPickFoodViewModel create(RebookPickFoodState rebookPickFoodState) {
    return delegateFactory.get(rebookPickFoodState);
  }

  public static Provider<RebookPickFoodViewModel.Factory> create(
      RebookPickFoodViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPickFoodViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same result as create, typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<RebookPickFoodViewModel.Factory> createFactoryProvider(
      RebookPickFoodViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RebookPickFoodViewModel_Factory_Impl(delegateFactory));
  }
}
