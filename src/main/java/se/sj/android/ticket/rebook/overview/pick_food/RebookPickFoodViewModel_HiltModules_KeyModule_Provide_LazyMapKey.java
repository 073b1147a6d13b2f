/*
 * Provide-side lazy map key for the food picking ViewModel, holding its class name; the
 * annotations keep both in step through shrinking.
 */
package se.sj.android.ticket.rebook.overview.pick_food;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookPickFoodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RebookPickFoodViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.overview.pick_food.RebookPickFoodViewModel";
}
