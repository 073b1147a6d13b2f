/*
 * Keeps the class name of CancelledPriceDetailsViewModel as a string, the key its binding is
 * stored under.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Lets a shrinker that renames the class rewrite this string to match.
 */
@IdentifierNameString
public final class CancelledPriceDetailsViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static CancelledPriceDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.checkout.price_details_cancelled.CancelledPriceDetailsViewModel";
}
