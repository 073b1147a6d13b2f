/*
 * Lazy map key for the rebook departure details ViewModel: its class name as a string, which the
 * annotations keep matched to the class through shrinking.
 */
package se.sj.android.ticket.rebook.departure_details;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookDepartureDetailsViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static RebookDepartureDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.departure_details.RebookDepartureDetailsViewModel";
}
