/*
 * Holds the same class-name key for the key module's provide method, and the annotated field keeps
 * the type referenced.
 */
package com.melsanor.travel_pass.select;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class SelectTravelPassViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SelectTravelPassViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melsanor.travel_pass.select.SelectTravelPassViewModel";
}
