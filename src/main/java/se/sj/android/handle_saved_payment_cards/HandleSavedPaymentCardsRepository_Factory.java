/*
 * Builds HandleSavedPaymentCardsRepository instances for Dagger by taking a BookingApi and a
 * HandleSavedPaymentCardsSettings from two providers on each get call and passing both to the
 * repository constructor. The static create method wraps a pair of providers. The static
 * newInstance method lets a caller that already holds both dependencies build the repository
 * without going through providers.
 */
package se.sj.android.handle_saved_payment_cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.fagus.api.booking.BookingApi;

public final class HandleSavedPaymentCardsRepository_Factory implements Factory<HandleSavedPaymentCardsRepository> {
  private final Provider<BookingApi> apiProvider;

  private final Provider<HandleSavedPaymentCardsSettings> settingsProvider;

  public HandleSavedPaymentCardsRepository_Factory(Provider<BookingApi> apiProvider,
      Provider<HandleSavedPaymentCardsSettings> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HandleSavedPaymentCardsRepository get() {
    // The api provider is asked before the settings provider, matching the constructor's parameter
    // order.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static HandleSavedPaymentCardsRepository_Factory create(
      Provider<BookingApi> apiProvider, Provider<HandleSavedPaymentCardsSettings> settingsProvider) {
    return new HandleSavedPaymentCardsRepository_Factory(apiProvider, settingsProvider);
  }

  public static HandleSavedPaymentCardsRepository newInstance(BookingApi api,
      HandleSavedPaymentCardsSettings settings) {
    return new HandleSavedPaymentCardsRepository(api, settings);
  }
}
