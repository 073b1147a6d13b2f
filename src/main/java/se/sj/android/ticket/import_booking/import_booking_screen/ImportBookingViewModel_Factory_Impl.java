/*
 * Adapts ImportBookingViewModel_Factory to the ImportBookingViewModel.Factory interface. create
 * forwards to the delegate's get. The static create methods wrap one adapter in an InstanceFactory
 * so it can be handed out as a provider.
 */
package se.sj.android.ticket.import_booking.import_booking_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ImportBookingViewModel_Factory_Impl implements ImportBookingViewModel.Factory {
  private final ImportBookingViewModel_Factory delegateFactory;

  ImportBookingViewModel_Factory_Impl(ImportBookingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImportBookingViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<ImportBookingViewModel.Factory> create(
      ImportBookingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportBookingViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as the static create but returns a dagger.internal.Provider. Each call builds a
   * new adapter.
   */
  public static dagger.internal.Provider<ImportBookingViewModel.Factory> createFactoryProvider(
      ImportBookingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportBookingViewModel_Factory_Impl(delegateFactory));
  }
}
