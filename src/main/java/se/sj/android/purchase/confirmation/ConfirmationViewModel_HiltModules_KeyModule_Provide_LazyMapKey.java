/*
 * The same key string for ConfirmationViewModel, here for the key module. It must match the class
 * name exactly.
 */
package se.sj.android.purchase.confirmation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.purchase.confirmation.ConfirmationViewModel";
}
