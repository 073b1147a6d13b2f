/*
 * Builds PurchaseTravelPassOverviewRepository objects for Dagger. It keeps a Provider of
 * BookingApi and resolves it on each get() call, so every call returns a new repository built
 * around whatever BookingApi the provider yields at that moment.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

public final class PurchaseTravelPassOverviewRepository_Factory implements Factory<PurchaseTravelPassOverviewRepository> {
  private final Provider<BookingApi> apiProvider;

  public PurchaseTravelPassOverviewRepository_Factory(Provider<BookingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PurchaseTravelPassOverviewRepository get() {
    return newInstance(apiProvider.get());
  }

  public static PurchaseTravelPassOverviewRepository_Factory create(
      Provider<BookingApi> apiProvider) {
    return new PurchaseTravelPassOverviewRepository_Factory(apiProvider);
  }

  /**
   * Direct construction route for when a BookingApi is already resolved; get() goes through here,
   * so both paths build the repository the same way.
   */
  public static PurchaseTravelPassOverviewRepository newInstance(BookingApi api) {
    return new PurchaseTravelPassOverviewRepository(api);
  }
}
