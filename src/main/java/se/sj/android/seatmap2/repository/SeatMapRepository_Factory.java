/*
 * Dagger factory that builds a SeatMapRepository from a booking API and an Android context. Each
 * get() call resolves both providers, the API first, and passes them to newInstance, so every call
 * returns a new repository. create only stores the providers and resolves nothing.
 */
package se.sj.android.seatmap2.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

public final class SeatMapRepository_Factory implements Factory<SeatMapRepository> {
  private final Provider<BookingApi> apiProvider;

  private final Provider<Context> contextProvider;

  public SeatMapRepository_Factory(Provider<BookingApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SeatMapRepository get() {
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static SeatMapRepository_Factory create(Provider<BookingApi> apiProvider,
      Provider<Context> contextProvider) {
    return new SeatMapRepository_Factory(apiProvider, contextProvider);
  }

  /**
   * Builds the repository directly when both dependencies are already at hand, without going
   * through any provider.
   */
  public static SeatMapRepository newInstance(BookingApi api, Context context) {
    return new SeatMapRepository(api, context);
  }
}
