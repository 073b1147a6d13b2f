/*
 * Exposes ImportJourneyResultViewModel_Factory through the ImportJourneyResultViewModel.Factory
 * interface, so callers pass only an order id to create and the delegate adds the repositories.
 * The static create methods wrap a single adapter in an InstanceFactory, whose get keeps returning
 * that same adapter.
 */
package se.sj.android.ticket.import_booking.result_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ImportJourneyResultViewModel_Factory_Impl implements ImportJourneyResultViewModel.Factory {
  private final ImportJourneyResultViewModel_Factory delegateFactory;

  ImportJourneyResultViewModel_Factory_Impl(ImportJourneyResultViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImportJourneyResultViewModel create(String orderId) {
    return delegateFactory.get(orderId);
  }

  public static Provider<ImportJourneyResultViewModel.Factory> create(
      ImportJourneyResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportJourneyResultViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Differs from create only in returning dagger.internal.Provider. Each call still builds a
   * separate adapter.
   */
  public static dagger.internal.Provider<ImportJourneyResultViewModel.Factory> createFactoryProvider(
      ImportJourneyResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportJourneyResultViewModel_Factory_Impl(delegateFactory));
  }
}
