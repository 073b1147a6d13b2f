/*
 * Obtains a TravelPassDatabase by resolving a SupportSQLiteOpenHelper and passing it to
 * TravelPassPersistenceModule.provideDatabase. The module is held as a plain instance rather than
 * a provider, so every get() calls the same module object with a freshly resolved helper.
 */
package se.sj.android.ticket.travelpass_store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TravelPassPersistenceModule_ProvideDatabaseFactory implements Factory<TravelPassDatabase> {
  private final TravelPassPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public TravelPassPersistenceModule_ProvideDatabaseFactory(TravelPassPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TravelPassDatabase get() {
    return provideDatabase(module, helperProvider.get());
  }

  public static TravelPassPersistenceModule_ProvideDatabaseFactory create(
      TravelPassPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new TravelPassPersistenceModule_ProvideDatabaseFactory(module, helperProvider);
  }

  public static TravelPassDatabase provideDatabase(TravelPassPersistenceModule instance,
      SupportSQLiteOpenHelper helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
