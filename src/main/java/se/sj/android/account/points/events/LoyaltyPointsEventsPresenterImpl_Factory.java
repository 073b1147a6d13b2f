/*
 * Supplies LoyaltyPointsEventsPresenterImpl objects from a LoyaltyPointsEventsModel provider and a
 * Preferences provider. get resolves both providers and passes the results to newInstance, which
 * calls the two-argument constructor; create only wraps the providers.
 */
package se.sj.android.account.points.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.points.overview.LoyaltyPointsEventsModel;
import se.sj.android.preferences.Preferences;

public final class LoyaltyPointsEventsPresenterImpl_Factory
    implements Factory<LoyaltyPointsEventsPresenterImpl> {
  private final Provider<LoyaltyPointsEventsModel> modelProvider;

  private final Provider<Preferences> preferencesProvider;

  public LoyaltyPointsEventsPresenterImpl_Factory(
      Provider<LoyaltyPointsEventsModel> modelProvider,
      Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoyaltyPointsEventsPresenterImpl get() {
    // The model is resolved before the preferences, and every call makes a new presenter.
    return newInstance(modelProvider.get(), preferencesProvider.get());
  }

  public static LoyaltyPointsEventsPresenterImpl_Factory create(
      Provider<LoyaltyPointsEventsModel> modelProvider,
      Provider<Preferences> preferencesProvider) {
    return new LoyaltyPointsEventsPresenterImpl_Factory(modelProvider, preferencesProvider);
  }

  /**
   * This is the static path for callers that already hold a model and preferences and need no
   * Provider.
   */
  public static LoyaltyPointsEventsPresenterImpl newInstance(
      LoyaltyPointsEventsModel model, Preferences preferences) {
    return new LoyaltyPointsEventsPresenterImpl(model, preferences);
  }
}
