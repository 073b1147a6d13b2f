/*
 * Dagger factory for OrderItemsRepositoryImpl. It holds one Provider for each constructor
 * dependency: context, Moshi, account manager, database, travel data and preferences. get resolves
 * every provider and hands the results to newInstance, which calls the constructor with the
 * arguments in the same order.
 */
package se.sj.android.purchase;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.persistence.Database;
import se.sj.android.preferences.Preferences;

public final class OrderItemsRepositoryImpl_Factory implements Factory<OrderItemsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<Preferences> preferencesProvider;

  public OrderItemsRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Database> databaseProvider,
      Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.databaseProvider = databaseProvider;
    this.travelDataProvider = travelDataProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call asks every provider again, so whether the dependencies or the repository are shared
   * depends on how those providers are scoped, not on this factory.
   */
  @Override
  public OrderItemsRepositoryImpl get() {
    return newInstance(
        contextProvider.get(),
        moshiProvider.get(),
        accountManagerProvider.get(),
        databaseProvider.get(),
        travelDataProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static entry point used to wire up the factory; it only stores the providers and resolves
   * nothing until get is called.
   */
  public static OrderItemsRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Database> databaseProvider,
      Provider<TravelData> travelDataProvider,
      Provider<Preferences> preferencesProvider) {
    return new OrderItemsRepositoryImpl_Factory(
        contextProvider,
        moshiProvider,
        accountManagerProvider,
        databaseProvider,
        travelDataProvider,
        preferencesProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved; the parameter order
   * must match the OrderItemsRepositoryImpl constructor.
   */
  public static OrderItemsRepositoryImpl newInstance(
      Context context,
      Moshi moshi,
      AccountManager accountManager,
      Database database,
      TravelData travelData,
      Preferences preferences) {
    return new OrderItemsRepositoryImpl(context, moshi, accountManager, database, travelData, preferences);
  }
}
