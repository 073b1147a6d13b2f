/*
 * Implements ChangeSeatsPickSeatViewModel.Factory by forwarding to
 * ChangeSeatsPickSeatViewModel_Factory. The static methods wrap one adapter in an InstanceFactory,
 * so every lookup of the provider returns that adapter.
 */
package se.sj.android.ticket.change_seats.pick_seat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeSeatsPickSeatViewModel_Factory_Impl implements ChangeSeatsPickSeatViewModel.Factory {
  private final ChangeSeatsPickSeatViewModel_Factory delegateFactory;

  ChangeSeatsPickSeatViewModel_Factory_Impl(ChangeSeatsPickSeatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Unlike the confirmation adapter, the two strings are passed through in the same order,
  // fromDeviceId first.
  @Override
  public ChangeSeatsPickSeatViewModel create(String fromDeviceId, String passedInArg) {
    return delegateFactory.get(fromDeviceId, passedInArg);
  }

  public static Provider<ChangeSeatsPickSeatViewModel.Factory> create(
      ChangeSeatsPickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsPickSeatViewModel_Factory_Impl(delegateFactory));
  }

  // Gives the same result as create, typed as dagger.internal.Provider instead of
  // javax.inject.Provider.
  public static dagger.internal.Provider<ChangeSeatsPickSeatViewModel.Factory> createFactoryProvider(
      ChangeSeatsPickSeatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsPickSeatViewModel_Factory_Impl(delegateFactory));
  }
}
