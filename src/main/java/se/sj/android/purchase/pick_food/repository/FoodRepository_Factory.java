/*
 * Builds a FoodRepository for Dagger from providers of the booking and journey search APIs, the
 * same two dependencies that OverviewRepository_Factory takes. get() resolves both providers on
 * each call and passes them to newInstance. create only stores the providers, so no API is
 * requested until get() runs.
 */
package se.sj.android.purchase.pick_food.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class FoodRepository_Factory implements Factory<FoodRepository> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<JourneySearchApi> journeySearchApiProvider;

  public FoodRepository_Factory(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.journeySearchApiProvider = journeySearchApiProvider;
  }

  @Override
  public FoodRepository get() {
    // The booking API goes first and the journey search API second; both are plain constructor
    // arguments.
    return newInstance(bookingApiProvider.get(), journeySearchApiProvider.get());
  }

  public static FoodRepository_Factory create(Provider<BookingApi> bookingApiProvider,
      Provider<JourneySearchApi> journeySearchApiProvider) {
    return new FoodRepository_Factory(bookingApiProvider, journeySearchApiProvider);
  }

  public static FoodRepository newInstance(BookingApi bookingApi,
      JourneySearchApi journeySearchApi) {
    return new FoodRepository(bookingApi, journeySearchApi);
  }
}
