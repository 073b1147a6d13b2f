/*
 * Builds RebookPickFoodViewModel from a caller-supplied RebookPickFoodState and a FoodRepository
 * taken from a Dagger provider. The provider is kept from construction and is called on each get,
 * so every view model gets the repository the binding yields at that moment. newInstance holds the
 * constructor call and can also be used directly.
 */
package se.sj.android.ticket.rebook.overview.pick_food;

import javax.inject.Provider;

import se.sj.android.purchase.pick_food.repository.FoodRepository;
import se.sj.android.ticket.rebook.RebookPickFoodState;

public final class RebookPickFoodViewModel_Factory {
  private final Provider<FoodRepository> purchasePickFoodRepositoryProvider;

  public RebookPickFoodViewModel_Factory(
      Provider<FoodRepository> purchasePickFoodRepositoryProvider) {
    this.purchasePickFoodRepositoryProvider = purchasePickFoodRepositoryProvider;
  }

  /**
   * The state passes through unchanged; only the repository is resolved here.
   */
  public RebookPickFoodViewModel get(RebookPickFoodState rebookPickFoodState) {
    return newInstance(rebookPickFoodState, purchasePickFoodRepositoryProvider.get());
  }

  public static RebookPickFoodViewModel_Factory create(
      Provider<FoodRepository> purchasePickFoodRepositoryProvider) {
    return new RebookPickFoodViewModel_Factory(purchasePickFoodRepositoryProvider);
  }

  public static RebookPickFoodViewModel newInstance(RebookPickFoodState rebookPickFoodState,
      FoodRepository purchasePickFoodRepository) {
    return new RebookPickFoodViewModel(rebookPickFoodState, purchasePickFoodRepository);
  }
}
