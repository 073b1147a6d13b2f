/*
 * Exposes a TravelPassPersistenceModule method as a Factory that supplies the TravelPassDatabase
 * from an SQLite open helper. get() resolves the helper and calls the static
 * provideDatabase$travel_pass_store_release, which delegates to the module instance and rejects a
 * null result. Nothing is cached here, so each get() asks the module again.
 */
package se.sj.android.ticket.travelpass_store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TravelPassPersistenceModule_ProvideDatabase$travel_pass_store_releaseFactory implements Factory<TravelPassDatabase> {
  private final TravelPassPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public TravelPassPersistenceModule_ProvideDatabase$travel_pass_store_releaseFactory(
      TravelPassPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TravelPassDatabase get() {
    return provideDatabase$travel_pass_store_release(module, helperProvider.get());
  }

  public static TravelPassPersistenceModule_ProvideDatabase$travel_pass_store_releaseFactory create(
      TravelPassPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new TravelPassPersistenceModule_ProvideDatabase$travel_pass_store_releaseFactory(module, helperProvider);
  }

  public static TravelPassDatabase provideDatabase$travel_pass_store_release(
      TravelPassPersistenceModule module, SupportSQLiteOpenHelper helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(module.provideDatabase$travel_pass_store_release(helper));
  }
}
