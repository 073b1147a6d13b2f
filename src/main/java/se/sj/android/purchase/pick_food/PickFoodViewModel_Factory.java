/*
 * Creates a PickFoodViewModel from a caller-supplied PickFoodState and a FoodRepository looked up
 * from the provider each time get runs. newInstance takes both values directly.
 */
package se.sj.android.purchase.pick_food;

import javax.inject.Provider;

import se.sj.android.purchase.pick_food.repository.FoodRepository;
import se.sj.android.purchase.pick_food.state.PickFoodState;

public final class PickFoodViewModel_Factory {
  private final Provider<FoodRepository> repositoryProvider;

  public PickFoodViewModel_Factory(Provider<FoodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public PickFoodViewModel get(PickFoodState state) {
    // The repository goes first and the state second, matching the PickFoodViewModel constructor;
    // the corporate agreement factory uses the opposite order.
    return newInstance(repositoryProvider.get(), state);
  }

  public static PickFoodViewModel_Factory create(Provider<FoodRepository> repositoryProvider) {
    return new PickFoodViewModel_Factory(repositoryProvider);
  }

  public static PickFoodViewModel newInstance(FoodRepository repository, PickFoodState state) {
    return new PickFoodViewModel(repository, state);
  }
}
