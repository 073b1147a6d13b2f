package se.sj.android.ticket.change_seats.confirmation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChangeSeatsConfirmationViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ChangeSeatsConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.change_seats.confirmation.ChangeSeatsConfirmationViewModel";
}
