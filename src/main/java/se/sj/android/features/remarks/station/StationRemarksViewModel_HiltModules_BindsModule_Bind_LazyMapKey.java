/*
 * Holds StationRemarksViewModel's qualified name as a string key; both annotations keep the string
 * and the class matched under code shrinking.
 */
package se.sj.android.features.remarks.station;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class StationRemarksViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static StationRemarksViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.remarks.station.StationRemarksViewModel";
}
