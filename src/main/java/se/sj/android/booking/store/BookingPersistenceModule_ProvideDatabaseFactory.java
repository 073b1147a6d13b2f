/*
 * Dagger factory that obtains a TicketDatabase by calling the module's provideDatabase with a
 * SupportSQLiteOpenHelper from its Provider. get fetches the helper on each call and routes
 * through the static provideDatabase, which can also be used without a factory instance.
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
    "KotlinInternalInJava",
    "cast"
})
public final class BookingPersistenceModule_ProvideDatabaseFactory implements Factory<TicketDatabase> {
  private final BookingPersistenceModule module;

  private final Provider<SupportSQLiteOpenHelper> helperProvider;

  public BookingPersistenceModule_ProvideDatabaseFactory(BookingPersistenceModule module,
      Provider<SupportSQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TicketDatabase get() {
    return provideDatabase(module, helperProvider.get());
  }

  public static BookingPersistenceModule_ProvideDatabaseFactory create(
      BookingPersistenceModule module, Provider<SupportSQLiteOpenHelper> helperProvider) {
    return new BookingPersistenceModule_ProvideDatabaseFactory(module, helperProvider);
  }

  public static TicketDatabase provideDatabase(BookingPersistenceModule instance,
      SupportSQLiteOpenHelper helper) {
    // A null return from the module method becomes a NullPointerException here, so callers of get
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(helper));
  }
}
