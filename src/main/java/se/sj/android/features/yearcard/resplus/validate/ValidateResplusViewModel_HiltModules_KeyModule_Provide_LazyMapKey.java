/*
 * Gives Dagger's lazy class-key map the name of ValidateResplusViewModel, so shrinkers can rename
 * the class and the string together.
 */
package se.sj.android.features.yearcard.resplus.validate;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ValidateResplusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ValidateResplusViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel";
}
