/*
 * Creates a YearCardTicketPayloadStore around a database from its provider, for Dagger. create
 * wraps the provider once, and every get call fetches the database and builds a new store through
 * newInstance.
 */
package com.melsanor.yearcard.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase;

public final class YearCardTicketPayloadStore_Factory implements Factory<YearCardTicketPayloadStore> {
  private final Provider<YearCardTicketPayloadDatabase> databaseProvider;

  public YearCardTicketPayloadStore_Factory(
      Provider<YearCardTicketPayloadDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public YearCardTicketPayloadStore get() {
    return newInstance(databaseProvider.get());
  }

  public static YearCardTicketPayloadStore_Factory create(
      Provider<YearCardTicketPayloadDatabase> databaseProvider) {
    return new YearCardTicketPayloadStore_Factory(databaseProvider);
  }

  /**
   * Builds the store directly for callers that already hold the database, without a provider.
   */
  public static YearCardTicketPayloadStore newInstance(YearCardTicketPayloadDatabase database) {
    return new YearCardTicketPayloadStore(database);
  }
}
