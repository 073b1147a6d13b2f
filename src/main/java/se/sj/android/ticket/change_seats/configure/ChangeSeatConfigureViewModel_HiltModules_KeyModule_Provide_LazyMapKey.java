package se.sj.android.ticket.change_seats.configure;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChangeSeatConfigureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ChangeSeatConfigureViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.change_seats.configure.ChangeSeatConfigureViewModel";
}
