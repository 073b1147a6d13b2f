/*
 * Provide-side lazy map key for the seat picking ViewModel, holding its class name, with the
 * annotations keeping both matched when shrinking.
 */
package se.sj.android.ticket.rebook.overview.pick_seat;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookPickSeatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RebookPickSeatViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.overview.pick_seat.RebookPickSeatViewModel";
}
