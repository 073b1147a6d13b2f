/*
 * Names TimetableViewModel as Dagger's lazy string map key for the binds module, with a typed
 * field referencing the class.
 */
package se.sj.android.purchase.timetable;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TimetableViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static TimetableViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.purchase.timetable.TimetableViewModel";
}
