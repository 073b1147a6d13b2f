/*
 * Lazy map key for the rebook timetable ViewModel; its class name string and typed field stay
 * matched to it through shrinking.
 */
package se.sj.android.ticket.rebook.timetable;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookTimetableViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static RebookTimetableViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.timetable.RebookTimetableViewModel";
}
