/*
 * Stores ValidateResplusViewModel's class name as a string map key, with annotations that keep
 * that string and the field's type in step with the class.
 */
package se.sj.android.features.yearcard.resplus.validate;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ValidateResplusViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ValidateResplusViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel";
}
