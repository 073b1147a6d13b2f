/*
 * Gives KeyModule's lazy class-key key-set entry its string key, which is
 * ActivateMovingoViewModel's fully qualified name; the typed field keeps that class referenced.
 */
package se.sj.android.features.yearcard.activate.movingo;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ActivateMovingoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ActivateMovingoViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel";
}
