/*
 * Supplies the year-card ticket payload database to Dagger. It passes an open helper from its
 * provider to the module's provideDatabase method. One module instance, fixed at construction,
 * serves every get call, while the helper provider is read again on each call.
 */
package com.melsanor.yearcard.store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase;

public final class YearCardTicketPayloadPersistenceModule_ProvideDatabaseFactory implements Factory<YearCardTicketPayloadDatabase> {
  private final YearCardTicketPayloadPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public YearCardTicketPayloadPersistenceModule_ProvideDatabaseFactory(
      YearCardTicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public YearCardTicketPayloadDatabase get() {
    // This factory caches nothing, so whether callers share one database depends only on the
    // module and on how the binding is scoped.
    return provideDatabase(module, helperProvider.get());
  }

  public static YearCardTicketPayloadPersistenceModule_ProvideDatabaseFactory create(
      YearCardTicketPayloadPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new YearCardTicketPayloadPersistenceModule_ProvideDatabaseFactory(module, helperProvider);
  }

  public static YearCardTicketPayloadDatabase provideDatabase(
      YearCardTicketPayloadPersistenceModule instance, SupportSQLiteOpenHelper helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
