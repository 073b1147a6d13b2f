/*
 * Gives CancelTicketCheckoutViewModel's class name as the key module's lazy map key; the typed
 * field keeps that class present.
 */
package se.sj.android.ticket.cancel.checkout;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CancelTicketCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CancelTicketCheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.cancel.checkout.CancelTicketCheckoutViewModel";
}
