/*
 * Dagger factory that builds a BookingStore from a TicketDatabase and a kotlinx Json instance. On
 * each get both providers are queried, the database first, and the values go straight to the
 * BookingStore constructor through newInstance.
 */
package se.sj.android.booking.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import se.sj.android.booking.TicketDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BookingStore_Factory implements Factory<BookingStore> {
  private final Provider<TicketDatabase> databaseProvider;

  private final Provider<Json> jsonProvider;

  public BookingStore_Factory(Provider<TicketDatabase> databaseProvider,
      Provider<Json> jsonProvider) {
    this.databaseProvider = databaseProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public BookingStore get() {
    // No instance is kept, so every call yields a new BookingStore.
    return newInstance(databaseProvider.get(), jsonProvider.get());
  }

  public static BookingStore_Factory create(Provider<TicketDatabase> databaseProvider,
      Provider<Json> jsonProvider) {
    return new BookingStore_Factory(databaseProvider, jsonProvider);
  }

  public static BookingStore newInstance(TicketDatabase database, Json json) {
    return new BookingStore(database, json);
  }
}
