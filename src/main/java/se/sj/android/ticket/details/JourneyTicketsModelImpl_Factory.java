/*
 * Builds JourneyTicketsModelImpl objects for Dagger from four providers, one per constructor
 * argument. The constructor or create stores the providers. Each get call then pulls one value
 * from every provider and passes them to newInstance, which runs the model constructor. Nothing is
 * cached here, so whether callers share a model depends on how the providers passed in are
 * wrapped.
 */
package se.sj.android.ticket.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.ticket.TicketsKey;

public final class JourneyTicketsModelImpl_Factory implements Factory<JourneyTicketsModelImpl> {
  private final Provider<TicketsKey> ticketsKeyProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public JourneyTicketsModelImpl_Factory(Provider<TicketsKey> ticketsKeyProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.ticketsKeyProvider = ticketsKeyProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public JourneyTicketsModelImpl get() {
    // Providers are called left to right, the tickets key first and the journey repository last;
    // if one throws, the exception propagates and no model is built.
    return newInstance(ticketsKeyProvider.get(), discountsRepositoryProvider.get(), barcodesRepositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static JourneyTicketsModelImpl_Factory create(
      Provider<TicketsKey> ticketsKeyProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new JourneyTicketsModelImpl_Factory(ticketsKeyProvider, discountsRepositoryProvider, barcodesRepositoryProvider, journeyRepositoryProvider);
  }

  /**
   * Lets code that already holds the four values build a model without going through providers.
   */
  public static JourneyTicketsModelImpl newInstance(TicketsKey ticketsKey,
      DiscountsRepository discountsRepository, BarcodeRepository barcodesRepository,
      JourneyRepository journeyRepository) {
    return new JourneyTicketsModelImpl(ticketsKey, discountsRepository, barcodesRepository, journeyRepository);
  }
}
