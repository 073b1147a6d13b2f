/*
 * Gives Dagger's lazy class-key map the name of ValidateTravelPassViewModel, so shrinkers can
 * rename the class and the string together.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ValidateTravelPassViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ValidateTravelPassViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassViewModel";
}
