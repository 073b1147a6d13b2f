/*
 * Lazy map key for TicketsViewModel; the annotations keep its class name string and field type
 * matched to the class through shrinking.
 */
package se.sj.android.ticket.tab;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class TicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TicketsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.tab.TicketsViewModel";
}
