/*
 * Produces LoyaltyPointsOverviewModelImpl objects whose only dependency is an AccountManager.
 * create stores the provider, and get resolves it and passes it to newInstance, which calls the
 * constructor.
 */
package se.sj.android.account.points.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;

public final class LoyaltyPointsOverviewModelImpl_Factory
    implements Factory<LoyaltyPointsOverviewModelImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  public LoyaltyPointsOverviewModelImpl_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LoyaltyPointsOverviewModelImpl get() {
    // Nothing is cached: each call builds a new model from a fresh accountManagerProvider.get().
    return newInstance(accountManagerProvider.get());
  }

  public static LoyaltyPointsOverviewModelImpl_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new LoyaltyPointsOverviewModelImpl_Factory(accountManagerProvider);
  }

  public static LoyaltyPointsOverviewModelImpl newInstance(AccountManager accountManager) {
    return new LoyaltyPointsOverviewModelImpl(accountManager);
  }
}
