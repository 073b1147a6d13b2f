/*
 * Stores ValidateYearCardViewModel's class name as a string map key, with annotations that keep
 * that string and the field type matching the class.
 */
package se.sj.android.features.yearcard.validate_year_card;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ValidateYearCardViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ValidateYearCardViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.validate_year_card.ValidateYearCardViewModel";
}
