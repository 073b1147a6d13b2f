/*
 * Implements PickFoodViewModel.Factory by delegating to PickFoodViewModel_Factory, so callers pass
 * only the state and the repository is filled in from the graph.
 */
package se.sj.android.purchase.pick_food;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.pick_food.state.PickFoodState;

public final class PickFoodViewModel_Factory_Impl implements PickFoodViewModel.Factory {
  private final PickFoodViewModel_Factory delegateFactory;

  PickFoodViewModel_Factory_Impl(PickFoodViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PickFoodViewModel create(PickFoodState state) {
    return delegateFactory.get(state);
  }

  public static Provider<PickFoodViewModel.Factory> create(
      PickFoodViewModel_Factory delegateFactory) {
    // The Impl is built once here, and InstanceFactory returns that same object on each get().
    // createFactoryProvider does the same but is typed as Dagger's internal Provider.
    return InstanceFactory.create(new PickFoodViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PickFoodViewModel.Factory> createFactoryProvider(
      PickFoodViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PickFoodViewModel_Factory_Impl(delegateFactory));
  }
}
