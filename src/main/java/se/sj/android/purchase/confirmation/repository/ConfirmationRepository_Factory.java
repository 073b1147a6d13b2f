/*
 * Builds ConfirmationRepository for Dagger from a single BookingApi provider. Each get() resolves
 * the api and calls the constructor through newInstance.
 */
package se.sj.android.purchase.confirmation.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

public final class ConfirmationRepository_Factory implements Factory<ConfirmationRepository> {
  private final Provider<BookingApi> apiProvider;

  public ConfirmationRepository_Factory(Provider<BookingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfirmationRepository get() {
    // The provider is queried on every call, and a new repository is returned each time.
    return newInstance(apiProvider.get());
  }

  public static ConfirmationRepository_Factory create(Provider<BookingApi> apiProvider) {
    return new ConfirmationRepository_Factory(apiProvider);
  }

  public static ConfirmationRepository newInstance(BookingApi api) {
    return new ConfirmationRepository(api);
  }
}
