/*
 * Adapts ChangeSeatsConfirmationViewModel_Factory to the ChangeSeatsConfirmationViewModel.Factory
 * interface that callers use. Each create call is forwarded to the delegate's get. The two static
 * methods wrap a single adapter in an InstanceFactory, so every get on the returned provider
 * yields that same adapter.
 */
package se.sj.android.ticket.change_seats.confirmation;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeSeatsConfirmationViewModel_Factory_Impl implements ChangeSeatsConfirmationViewModel.Factory {
  private final ChangeSeatsConfirmationViewModel_Factory delegateFactory;

  ChangeSeatsConfirmationViewModel_Factory_Impl(
      ChangeSeatsConfirmationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The interface takes the registry first and the string second, but the delegate's get expects
  // the reverse order, so the arguments are swapped here on purpose.
  @Override
  public ChangeSeatsConfirmationViewModel create(SavedStateRegistry registry,
      String passedInArg) {
    return delegateFactory.get(passedInArg, registry);
  }

  public static Provider<ChangeSeatsConfirmationViewModel.Factory> create(
      ChangeSeatsConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsConfirmationViewModel_Factory_Impl(delegateFactory));
  }

  // Builds the same wrapper as create above, but returns it typed as dagger.internal.Provider
  // rather than javax.inject.Provider.
  public static dagger.internal.Provider<ChangeSeatsConfirmationViewModel.Factory> createFactoryProvider(
      ChangeSeatsConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsConfirmationViewModel_Factory_Impl(delegateFactory));
  }
}
