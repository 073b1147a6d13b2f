/*
 * Gives BindsModule's lazy class-key entry its string key, which is ActivateYearCardViewModel's
 * fully qualified name; the typed field keeps that class referenced.
 */
package se.sj.android.features.yearcard.activate.year_card;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ActivateYearCardViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ActivateYearCardViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel";
}
