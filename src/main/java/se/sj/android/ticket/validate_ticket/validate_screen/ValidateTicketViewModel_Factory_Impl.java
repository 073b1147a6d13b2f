/*
 * Exposes ValidateTicketViewModel_Factory through the ValidateTicketViewModel.Factory interface,
 * forwarding each create to the delegate's get. Each static helper builds one adapter and wraps it
 * in an InstanceFactory, so every get on the returned provider yields that same adapter.
 */
package se.sj.android.ticket.validate_ticket.validate_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyIdentifier;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateTicketViewModel_Factory_Impl implements ValidateTicketViewModel.Factory {
  private final ValidateTicketViewModel_Factory delegateFactory;

  ValidateTicketViewModel_Factory_Impl(ValidateTicketViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValidateTicketViewModel create(JourneyIdentifier identifier) {
    // No caching here: each call yields a fresh view model from the delegate.
    return delegateFactory.get(identifier);
  }

  public static Provider<ValidateTicketViewModel.Factory> create(
      ValidateTicketViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTicketViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ValidateTicketViewModel.Factory> createFactoryProvider(
      ValidateTicketViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTicketViewModel_Factory_Impl(delegateFactory));
  }
}
