/*
 * Holds RebookTicketConfigureViewModel's class name as a string key for its provided key entry.
 */
package se.sj.android.ticket.rebook.configure;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookTicketConfigureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the field's type, and with it the class the string names.
   */
  @KeepFieldType
  static RebookTicketConfigureViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.configure.RebookTicketConfigureViewModel";
}
