/*
 * Holds PurchaseTravelPassCheckoutViewModel's qualified class name as the string key for Dagger's
 * lazy class-key binding.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PurchaseTravelPassCheckoutViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  /**
   * The typed field keeps the view-model class referenced.
   */
  @KeepFieldType
  static PurchaseTravelPassCheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel";
}
