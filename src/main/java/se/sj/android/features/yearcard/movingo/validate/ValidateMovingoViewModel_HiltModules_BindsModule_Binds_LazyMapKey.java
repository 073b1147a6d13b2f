/*
 * Gives a lazy class-key map entry its string key, which is ValidateMovingoViewModel's fully
 * qualified name; the typed field keeps that class referenced.
 */
package se.sj.android.features.yearcard.movingo.validate;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ValidateMovingoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ValidateMovingoViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.movingo.validate.ValidateMovingoViewModel";
}
