/*
 * Adapts AddPassengerViewModel_Factory to the AddPassengerViewModel.Factory interface, so callers
 * supply only the state, the departure date and the passenger position.
 */
package se.sj.android.purchase.pick_passenger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.purchase.pick_passenger.state.PickPassengerState;

public final class AddPassengerViewModel_Factory_Impl implements AddPassengerViewModel.Factory {
  private final AddPassengerViewModel_Factory delegateFactory;

  AddPassengerViewModel_Factory_Impl(AddPassengerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddPassengerViewModel create(PickPassengerState state, String departureDate,
      Integer passengerPosition) {
    // Forwards all three arguments unchanged and in the same order, and the delegate adds the four
    // injected dependencies.
    return delegateFactory.get(state, departureDate, passengerPosition);
  }

  public static Provider<AddPassengerViewModel.Factory> create(
      AddPassengerViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one Impl and returns it on each get(). createFactoryProvider below is
    // identical except that it returns Dagger's internal Provider type.
    return InstanceFactory.create(new AddPassengerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AddPassengerViewModel.Factory> createFactoryProvider(
      AddPassengerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddPassengerViewModel_Factory_Impl(delegateFactory));
  }
}
