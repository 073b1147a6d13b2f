/*
 * Stores RebookConfirmationViewModel's class name as a string, the key its binding is looked up
 * by.
 */
package se.sj.android.ticket.rebook.confirmation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Lets a shrinker rewrite the string when the class is renamed.
 */
@IdentifierNameString
public final class RebookConfirmationViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static RebookConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.confirmation.RebookConfirmationViewModel";
}
