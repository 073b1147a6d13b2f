/*
 * Holds DepartureDetailsViewModel's class name as a Dagger lazy map key string, with a typed field
 * keeping that class referenced.
 */
package se.sj.android.departure;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class DepartureDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DepartureDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.departure.DepartureDetailsViewModel";
}
