/*
 * Keeps RebookConfirmationViewModel's fully qualified name as the string key of its provided
 * entry.
 */
package se.sj.android.ticket.rebook.confirmation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RebookConfirmationViewModel keepFieldType;

  /**
   * Must equal the class's name; the class annotation keeps it so after renaming.
   */
  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.confirmation.RebookConfirmationViewModel";
}
