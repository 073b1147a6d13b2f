/*
 * Gives KeyModule's lazy class-key key-set entry its string key, which is
 * ResplusOperatorsViewModel's fully qualified name; the typed field keeps that class referenced.
 */
package se.sj.android.features.yearcard.activate;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ResplusOperatorsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ResplusOperatorsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.activate.ResplusOperatorsViewModel";
}
