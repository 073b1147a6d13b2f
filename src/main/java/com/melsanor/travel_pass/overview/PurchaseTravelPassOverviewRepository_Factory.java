/*
 * Supplies PurchaseTravelPassOverviewRepository objects by pulling a BookingApi from the stored
 * provider and passing it to the repository constructor. get and newInstance differ only in where
 * the API comes from: get asks the provider on each call, while newInstance takes a ready value.
 */
package com.melsanor.travel_pass.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseTravelPassOverviewRepository_Factory implements Factory<PurchaseTravelPassOverviewRepository> {
  private final Provider<BookingApi> apiProvider;

  public PurchaseTravelPassOverviewRepository_Factory(Provider<BookingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PurchaseTravelPassOverviewRepository get() {
    // Nothing is cached here, so each call builds a new repository.
    return newInstance(apiProvider.get());
  }

  public static PurchaseTravelPassOverviewRepository_Factory create(
      Provider<BookingApi> apiProvider) {
    return new PurchaseTravelPassOverviewRepository_Factory(apiProvider);
  }

  public static PurchaseTravelPassOverviewRepository newInstance(BookingApi api) {
    return new PurchaseTravelPassOverviewRepository(api);
  }
}
