/*
 * Holds the same TicketsViewModel name for the key module's lazy key; @IdentifierNameString lets a
 * renaming shrinker update the string.
 */
package se.sj.android.features.tickets.userebookvalue.tickets;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TicketsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.tickets.userebookvalue.tickets.TicketsViewModel";
}
