/*
 * Builds SearchTravelPassRepository objects for Dagger from two providers, one for the journey
 * search API and one for the booking API. get takes one value from each provider and passes both
 * to newInstance, which callers can also use directly when they already hold both dependencies.
 */
package se.sj.android.purchase.travel_pass.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;
import se.sj.android.fagus.api.journey_search.JourneySearchApi;

public final class SearchTravelPassRepository_Factory implements Factory<SearchTravelPassRepository> {
  private final Provider<JourneySearchApi> apiProvider;

  private final Provider<BookingApi> bookingApiProvider;

  public SearchTravelPassRepository_Factory(Provider<JourneySearchApi> apiProvider,
      Provider<BookingApi> bookingApiProvider) {
    this.apiProvider = apiProvider;
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public SearchTravelPassRepository get() {
    // The order matters: the constructor takes the journey search API first and the booking API
    // second, as newInstance does.
    return newInstance(apiProvider.get(), bookingApiProvider.get());
  }

  public static SearchTravelPassRepository_Factory create(Provider<JourneySearchApi> apiProvider,
      Provider<BookingApi> bookingApiProvider) {
    return new SearchTravelPassRepository_Factory(apiProvider, bookingApiProvider);
  }

  public static SearchTravelPassRepository newInstance(JourneySearchApi api, BookingApi bookingApi) {
    return new SearchTravelPassRepository(api, bookingApi);
  }
}
