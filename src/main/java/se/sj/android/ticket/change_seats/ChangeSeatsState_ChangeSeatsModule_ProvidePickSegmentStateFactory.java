/*
 * Supplies a PickSegmentState by asking the nested ChangeSeatsModule singleton to derive it from a
 * ChangeSeatsState. Each get pulls the current state from its provider and passes it through
 * providePickSegmentState. The module result is null-checked, so a null from the module fails at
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
public final class ChangeSeatsState_ChangeSeatsModule_ProvidePickSegmentStateFactory implements Factory<PickSegmentState> {
  private final Provider<ChangeSeatsState> stateProvider;

  public ChangeSeatsState_ChangeSeatsModule_ProvidePickSegmentStateFactory(
      Provider<ChangeSeatsState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public PickSegmentState get() {
    // Whether segment and seat views see one shared state depends on the scope of the
    // ChangeSeatsState provider.
    return providePickSegmentState(stateProvider.get());
  }

  public static ChangeSeatsState_ChangeSeatsModule_ProvidePickSegmentStateFactory create(
      Provider<ChangeSeatsState> stateProvider) {
    return new ChangeSeatsState_ChangeSeatsModule_ProvidePickSegmentStateFactory(stateProvider);
  }

  public static PickSegmentState providePickSegmentState(ChangeSeatsState state) {
    return Preconditions.checkNotNullFromProvides(ChangeSeatsState.ChangeSeatsModule.INSTANCE.providePickSegmentState(state));
  }
}
