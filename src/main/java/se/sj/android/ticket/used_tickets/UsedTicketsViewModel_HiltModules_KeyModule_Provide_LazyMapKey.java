/*
 * Key module's copy of UsedTicketsViewModel's class-name key; the shrinker keeps the class and
 * renames this string along with it.
 */
package se.sj.android.ticket.used_tickets;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class UsedTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static UsedTicketsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.used_tickets.UsedTicketsViewModel";
}
