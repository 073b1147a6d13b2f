package se.sj.android.ticket.change_seats.pick_seat;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChangeSeatsPickSeatViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ChangeSeatsPickSeatViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.change_seats.pick_seat.ChangeSeatsPickSeatViewModel";
}
