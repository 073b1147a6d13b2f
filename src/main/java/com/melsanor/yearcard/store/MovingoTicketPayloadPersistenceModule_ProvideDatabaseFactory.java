/*
 * Supplies the Movingo ticket payload database to Dagger by handing an open helper from its
 * provider to the module's provideDatabase method. The module instance is fixed at construction
 * and shared by every get call, while the helper is fetched again on each call.
 */
package com.melsanor.yearcard.store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase;

public final class MovingoTicketPayloadPersistenceModule_ProvideDatabaseFactory implements Factory<MovingoTicketPayloadDatabase> {
  private final MovingoTicketPayloadPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public MovingoTicketPayloadPersistenceModule_ProvideDatabaseFactory(
      MovingoTicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public MovingoTicketPayloadDatabase get() {
    // Whether each call returns a new database depends on the module's method, because this
    // factory keeps no cached result.
    return provideDatabase(module, helperProvider.get());
  }

  public static MovingoTicketPayloadPersistenceModule_ProvideDatabaseFactory create(
      MovingoTicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new MovingoTicketPayloadPersistenceModule_ProvideDatabaseFactory(module, helperProvider);
  }

  public static MovingoTicketPayloadDatabase provideDatabase(
      MovingoTicketPayloadPersistenceModule instance, SupportSQLiteOpenHelper helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
