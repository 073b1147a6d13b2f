/*
 * Key module's copy of TravelPassDetailsViewModel's class-name key; the shrinker keeps the class
 * and renames this string along with it.
 */
package se.sj.android.ticket.travelpass_details;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TravelPassDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TravelPassDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.travelpass_details.TravelPassDetailsViewModel";
}
