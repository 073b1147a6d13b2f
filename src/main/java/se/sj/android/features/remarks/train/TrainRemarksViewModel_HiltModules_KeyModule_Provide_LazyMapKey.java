/*
 * Stores TrainRemarksViewModel's qualified name as a string key, annotated so shrinking keeps the
 * class and updates the string with it.
 */
package se.sj.android.features.remarks.train;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TrainRemarksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TrainRemarksViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.remarks.train.TrainRemarksViewModel";
}
