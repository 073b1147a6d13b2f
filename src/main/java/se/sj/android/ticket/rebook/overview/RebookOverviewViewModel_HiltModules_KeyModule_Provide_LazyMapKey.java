/*
 * Provide-side lazy map key for the rebook overview ViewModel, holding its class name with the
 * type kept for shrinking.
 */
package se.sj.android.ticket.rebook.overview;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookOverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RebookOverviewViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.overview.RebookOverviewViewModel";
}
