/*
 * Builds TravellersRepositoryImpl for Dagger from three providers: account manager, database and
 * travel data. create captures them, and each get resolves all three in constructor order and
 * passes them to newInstance, which is also usable directly with ready instances.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.persistence.Database;

public final class TravellersRepositoryImpl_Factory implements Factory<TravellersRepositoryImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<TravelData> travelDataProvider;

  public TravellersRepositoryImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<Database> databaseProvider, Provider<TravelData> travelDataProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
    this.travelDataProvider = travelDataProvider;
  }

  @Override
  public TravellersRepositoryImpl get() {
    // Resolved in the order account manager, database, travel data, matching the constructor's
    // parameters.
    return newInstance(accountManagerProvider.get(), databaseProvider.get(), travelDataProvider.get());
  }

  public static TravellersRepositoryImpl_Factory create(
      Provider<AccountManager> accountManagerProvider, Provider<Database> databaseProvider,
      Provider<TravelData> travelDataProvider) {
    return new TravellersRepositoryImpl_Factory(accountManagerProvider, databaseProvider, travelDataProvider);
  }

  public static TravellersRepositoryImpl newInstance(AccountManager accountManager,
      Database database, TravelData travelData) {
    return new TravellersRepositoryImpl(accountManager, database, travelData);
  }
}
