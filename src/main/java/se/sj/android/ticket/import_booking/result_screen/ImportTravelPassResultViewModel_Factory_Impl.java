/*
 * Lets callers get an ImportTravelPassResultViewModel through the
 * ImportTravelPassResultViewModel.Factory interface. create takes the order id and forwards it to
 * the delegate factory, which adds the repository.
 */
package se.sj.android.ticket.import_booking.result_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ImportTravelPassResultViewModel_Factory_Impl implements ImportTravelPassResultViewModel.Factory {
  private final ImportTravelPassResultViewModel_Factory delegateFactory;

  ImportTravelPassResultViewModel_Factory_Impl(
      ImportTravelPassResultViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImportTravelPassResultViewModel create(String orderId) {
    return delegateFactory.get(orderId);
  }

  public static Provider<ImportTravelPassResultViewModel.Factory> create(
      ImportTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Both static create methods build a new adapter and wrap it in an InstanceFactory. They differ
   * only in which Provider type they return.
   */
  public static dagger.internal.Provider<ImportTravelPassResultViewModel.Factory> createFactoryProvider(
      ImportTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImportTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }
}
