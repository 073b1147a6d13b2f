/*
 * Adapts the confirmation delegate factory to CancelTicketConfirmationViewModel.Factory so the
 * result state can be supplied when a view model is created. The delegate still resolves the
 * repository.
 */
package se.sj.android.ticket.cancel.confirmation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.cancel.CancelTicketResultState;

public final class CancelTicketConfirmationViewModel_Factory_Impl implements CancelTicketConfirmationViewModel.Factory {
  private final CancelTicketConfirmationViewModel_Factory delegateFactory;

  CancelTicketConfirmationViewModel_Factory_Impl(
      CancelTicketConfirmationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Each call yields a new view model from the delegate.
   */
  @Override
  public CancelTicketConfirmationViewModel create(CancelTicketResultState cancelTicketResultState) {
    return delegateFactory.get(cancelTicketResultState);
  }

  /**
   * Both static methods wrap one adapter in an InstanceFactory and differ only in the Provider
   * type they return.
   */
  public static Provider<CancelTicketConfirmationViewModel.Factory> create(
      CancelTicketConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketConfirmationViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CancelTicketConfirmationViewModel.Factory> createFactoryProvider(
      CancelTicketConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTicketConfirmationViewModel_Factory_Impl(delegateFactory));
  }
}
