/*
 * Supplies the TicketDatabase by delegating to BookingPersistenceModule.provideDatabase with an
 * open helper drawn from helperProvider on each get call; the constructor and create only store
 * the module and the provider.
 */
package se.sj.android.booking.store;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.booking.TicketDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookingPersistenceModule_ProvideDatabase$store_releaseFactory implements Factory<TicketDatabase> {
  private final BookingPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public BookingPersistenceModule_ProvideDatabase$store_releaseFactory(
      BookingPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TicketDatabase get() {
    return provideDatabase$store_release(module, helperProvider.get());
  }

  public static BookingPersistenceModule_ProvideDatabase$store_releaseFactory create(
      BookingPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new BookingPersistenceModule_ProvideDatabase$store_releaseFactory(module, helperProvider);
  }

  public static TicketDatabase provideDatabase$store_release(BookingPersistenceModule instance,
      SupportSQLiteOpenHelper helper) {
    // A null result from the module's provideDatabase becomes a NullPointerException here, so
    // consumers of this factory never receive a null TicketDatabase.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
