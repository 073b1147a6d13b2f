/*
 * Supplies a PickSeatState by asking the nested ChangeSeatsModule singleton to derive it from a
 * ChangeSeatsState. Each get pulls the current state from its provider and passes it through
 * providePickSeatState. The module result is null-checked, so a null from the module fails at
 * once.
 */
package se.sj.android.ticket.change_seats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsState_ChangeSeatsModule_ProvidePickSeatStateFactory implements Factory<PickSeatState> {
  private final Provider<ChangeSeatsState> stateProvider;

  public ChangeSeatsState_ChangeSeatsModule_ProvidePickSeatStateFactory(
      Provider<ChangeSeatsState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public PickSeatState get() {
    return providePickSeatState(stateProvider.get());
  }

  public static ChangeSeatsState_ChangeSeatsModule_ProvidePickSeatStateFactory create(
      Provider<ChangeSeatsState> stateProvider) {
    return new ChangeSeatsState_ChangeSeatsModule_ProvidePickSeatStateFactory(stateProvider);
  }

  public static PickSeatState providePickSeatState(ChangeSeatsState state) {
    // Delegates to the module object's INSTANCE; a null return raises a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(ChangeSeatsState.ChangeSeatsModule.INSTANCE.providePickSeatState(state));
  }
}
