/*
 * Creates a MovingoTicketPayloadStore around a database taken from its provider, for Dagger.
 * create wraps the provider, and every get call fetches the database and builds a new store
 * through newInstance.
 */
package com.melsanor.yearcard.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase;

public final class MovingoTicketPayloadStore_Factory implements Factory<MovingoTicketPayloadStore> {
  private final Provider<MovingoTicketPayloadDatabase> databaseProvider;

  public MovingoTicketPayloadStore_Factory(
      Provider<MovingoTicketPayloadDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MovingoTicketPayloadStore get() {
    return newInstance(databaseProvider.get());
  }

  public static MovingoTicketPayloadStore_Factory create(
      Provider<MovingoTicketPayloadDatabase> databaseProvider) {
    return new MovingoTicketPayloadStore_Factory(databaseProvider);
  }

  /**
   * Lets callers that already hold the database build the store directly.
   */
  public static MovingoTicketPayloadStore newInstance(MovingoTicketPayloadDatabase database) {
    return new MovingoTicketPayloadStore(database);
  }
}
