/*
 * Creates a TicketPayloadStore around a database from its provider, for Dagger. create wraps the
 * provider, and every get call fetches the database and builds a new store.
 */
package com.melsanor.yearcard.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.TicketPayloadDatabase;

public final class TicketPayloadStore_Factory implements Factory<TicketPayloadStore> {
  private final Provider<TicketPayloadDatabase> databaseProvider;

  public TicketPayloadStore_Factory(Provider<TicketPayloadDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TicketPayloadStore get() {
    return newInstance(databaseProvider.get());
  }

  public static TicketPayloadStore_Factory create(
      Provider<TicketPayloadDatabase> databaseProvider) {
    return new TicketPayloadStore_Factory(databaseProvider);
  }

  /**
   * Lets callers that already have a database build the store directly.
   */
  public static TicketPayloadStore newInstance(TicketPayloadDatabase database) {
    return new TicketPayloadStore(database);
  }
}
