/*
 * Wraps KeyModule.provide in Dagger's Factory of Boolean, served from one lazily created instance.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatsPickSegmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeSeatsPickSegmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeSeatsPickSegmentViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built when the holder class is first initialized, on the first create call, and
  // the JVM runs that initialization once.
  private static final class InstanceHolder {
    private static final ChangeSeatsPickSegmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeSeatsPickSegmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
