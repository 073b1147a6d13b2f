/*
 * Supplies the ticket payload database to Dagger by passing an open helper from its provider to
 * the module's provideDatabase method. The module given at construction serves every get call, and
 * the helper is fetched again on each call.
 */
package com.melsanor.yearcard.store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.TicketPayloadDatabase;

public final class TicketPayloadPersistenceModule_ProvideDatabaseFactory implements Factory<TicketPayloadDatabase> {
  private final TicketPayloadPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public TicketPayloadPersistenceModule_ProvideDatabaseFactory(
      TicketPayloadPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TicketPayloadDatabase get() {
    // No result is cached here, so repeated calls return whatever the module produces each time.
    return provideDatabase(module, helperProvider.get());
  }

  public static TicketPayloadPersistenceModule_ProvideDatabaseFactory create(
      TicketPayloadPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new TicketPayloadPersistenceModule_ProvideDatabaseFactory(module, helperProvider);
  }

  public static TicketPayloadDatabase provideDatabase(TicketPayloadPersistenceModule instance,
      SupportSQLiteOpenHelper helper) {
    // Throws a NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
