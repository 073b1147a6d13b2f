/*
 * Stores RemarkDetailsViewModel's qualified name as a string key, annotated so shrinking keeps the
 * class and updates the string with it.
 */
package se.sj.android.features.remarks;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RemarkDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RemarkDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.remarks.RemarkDetailsViewModel";
}
