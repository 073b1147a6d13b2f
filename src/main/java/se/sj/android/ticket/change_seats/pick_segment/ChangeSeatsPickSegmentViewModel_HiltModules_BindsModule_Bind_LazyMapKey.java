/*
 * Gives the view model's class name as a string map key; the typed field and annotations keep the
 * class and the string matching after shrinking.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChangeSeatsPickSegmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ChangeSeatsPickSegmentViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.change_seats.pick_segment.ChangeSeatsPickSegmentViewModel";
}
