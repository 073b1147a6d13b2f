/*
 * Creates ChangeSeatsState with its no-argument constructor; the factory itself is stateless and
 * shared.
 */
package se.sj.android.ticket.change_seats;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsState_Factory implements Factory<ChangeSeatsState> {
  @Override
  public ChangeSeatsState get() {
    // Every call builds a new state; sharing one instance needs a scoped binding.
    return newInstance();
  }

  public static ChangeSeatsState_Factory create() {
    // The holder class defers building the single factory until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static ChangeSeatsState newInstance() {
    return new ChangeSeatsState();
  }

  private static final class InstanceHolder {
    private static final ChangeSeatsState_Factory INSTANCE = new ChangeSeatsState_Factory();
  }
}
