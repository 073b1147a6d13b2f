/*
 * Holds the same SeatMapViewModel name string for the key module's lazy class key;
 * @IdentifierNameString lets a renaming shrinker update the string.
 */
package se.sj.android.features.sjmg_seatmap;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class SeatMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SeatMapViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.sjmg_seatmap.SeatMapViewModel";
}
