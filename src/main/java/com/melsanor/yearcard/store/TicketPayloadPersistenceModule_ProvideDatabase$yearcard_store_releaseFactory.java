/*
 * Supplies TicketPayloadDatabase by calling provideDatabase on a held
 * TicketPayloadPersistenceModule instance with an SQLite open helper taken from a provider. get
 * passes both to the static method. Callers that already hold a module and a helper can use that
 * static method directly.
 */
package com.melsanor.yearcard.store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.TicketPayloadDatabase;

public final class TicketPayloadPersistenceModule_ProvideDatabase$yearcard_store_releaseFactory implements Factory<TicketPayloadDatabase> {
  private final TicketPayloadPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public TicketPayloadPersistenceModule_ProvideDatabase$yearcard_store_releaseFactory(
      TicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TicketPayloadDatabase get() {
    // A helper is requested on each get, so whether the database is shared depends on the module
    // and on the helper's provider.
    return provideDatabase$yearcard_store_release(module, helperProvider.get());
  }

  public static TicketPayloadPersistenceModule_ProvideDatabase$yearcard_store_releaseFactory create(
      TicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new TicketPayloadPersistenceModule_ProvideDatabase$yearcard_store_releaseFactory(module, helperProvider);
  }

  public static TicketPayloadDatabase provideDatabase$yearcard_store_release(
      TicketPayloadPersistenceModule module, SupportSQLiteOpenHelper helper) {
    // checkNotNullFromProvides throws if the module returns null, so a missing database fails here
    // rather than later, when it is used.
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(helper));
  }
}
