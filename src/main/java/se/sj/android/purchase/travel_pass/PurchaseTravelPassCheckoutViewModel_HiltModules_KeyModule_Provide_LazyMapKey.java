/*
 * Holds PurchaseTravelPassCheckoutViewModel's qualified class name as the string key for Dagger's
 * lazy class-key provision.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PurchaseTravelPassCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The typed field keeps the view-model class referenced.
   */
  @KeepFieldType
  static PurchaseTravelPassCheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel";
}
