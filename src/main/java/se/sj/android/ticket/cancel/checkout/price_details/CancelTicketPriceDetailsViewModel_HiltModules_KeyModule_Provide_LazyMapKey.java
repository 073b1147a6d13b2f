/*
 * Gives CancelTicketPriceDetailsViewModel's full class name as the key module's lazy map key; the
 * typed field keeps that class present.
 */
package se.sj.android.ticket.cancel.checkout.price_details;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CancelTicketPriceDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CancelTicketPriceDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.cancel.checkout.price_details.CancelTicketPriceDetailsViewModel";
}
