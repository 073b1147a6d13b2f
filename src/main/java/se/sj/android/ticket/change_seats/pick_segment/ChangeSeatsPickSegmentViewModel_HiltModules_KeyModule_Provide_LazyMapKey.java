/*
 * The same string key for the key module: the view model's class name, kept in step with the class
 * by the typed field when code is shrunk.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ChangeSeatsPickSegmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ChangeSeatsPickSegmentViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.change_seats.pick_segment.ChangeSeatsPickSegmentViewModel";
}
