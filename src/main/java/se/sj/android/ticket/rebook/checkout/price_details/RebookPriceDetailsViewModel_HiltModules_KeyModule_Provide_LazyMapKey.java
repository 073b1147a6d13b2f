/*
 * Stores RebookPriceDetailsViewModel's fully qualified name as a string key. The annotations let
 * code shrinking keep that name and the typed field consistent with the class.
 */
package se.sj.android.ticket.rebook.checkout.price_details;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookPriceDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RebookPriceDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.checkout.price_details.RebookPriceDetailsViewModel";
}
