/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, through one shared instance.
 */
package se.sj.android.ticket.change_seats.pick_seat;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsPickSeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeSeatsPickSeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeSeatsPickSeatViewModel_HiltModules.KeyModule.provide();
  }

  // The holder idiom delays creating INSTANCE until create first runs, and JVM class loading makes
  // that creation happen once.
  private static final class InstanceHolder {
    private static final ChangeSeatsPickSeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeSeatsPickSeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
