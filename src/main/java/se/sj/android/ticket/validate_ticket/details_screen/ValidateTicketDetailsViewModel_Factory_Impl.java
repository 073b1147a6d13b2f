/*
 * Adapts ValidateTicketDetailsViewModel_Factory to the ValidateTicketDetailsViewModel.Factory
 * interface, so code that only knows the interface can create view models for a given
 * SegmentIdentifier. The static methods wrap one adapter in an InstanceFactory, whose provider
 * returns that same adapter on every get.
 */
package se.sj.android.ticket.validate_ticket.details_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.SegmentIdentifier;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidateTicketDetailsViewModel_Factory_Impl implements ValidateTicketDetailsViewModel.Factory {
  private final ValidateTicketDetailsViewModel_Factory delegateFactory;

  ValidateTicketDetailsViewModel_Factory_Impl(
      ValidateTicketDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValidateTicketDetailsViewModel create(SegmentIdentifier identifier) {
    return delegateFactory.get(identifier);
  }

  public static Provider<ValidateTicketDetailsViewModel.Factory> create(
      ValidateTicketDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTicketDetailsViewModel_Factory_Impl(delegateFactory));
  }

  // Same wrapping as the other create, typed as Dagger's own Provider for callers that require
  // that interface.
  public static dagger.internal.Provider<ValidateTicketDetailsViewModel.Factory> createFactoryProvider(
      ValidateTicketDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ValidateTicketDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
