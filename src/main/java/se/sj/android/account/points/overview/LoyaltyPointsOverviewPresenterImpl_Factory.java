/*
 * Produces LoyaltyPointsOverviewPresenterImpl objects from a LoyaltyPointsOverViewModel provider.
 * get resolves the model and passes it to newInstance, which runs the one-argument constructor;
 * create only wraps the provider.
 */
package se.sj.android.account.points.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyPointsOverviewPresenterImpl_Factory
    implements Factory<LoyaltyPointsOverviewPresenterImpl> {
  private final Provider<LoyaltyPointsOverViewModel> modelProvider;

  public LoyaltyPointsOverviewPresenterImpl_Factory(
      Provider<LoyaltyPointsOverViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public LoyaltyPointsOverviewPresenterImpl get() {
    // Each call yields a new presenter; whether the model is shared depends on how modelProvider
    // caches.
    return newInstance(modelProvider.get());
  }

  public static LoyaltyPointsOverviewPresenterImpl_Factory create(
      Provider<LoyaltyPointsOverViewModel> modelProvider) {
    return new LoyaltyPointsOverviewPresenterImpl_Factory(modelProvider);
  }

  public static LoyaltyPointsOverviewPresenterImpl newInstance(LoyaltyPointsOverViewModel model) {
    return new LoyaltyPointsOverviewPresenterImpl(model);
  }
}
