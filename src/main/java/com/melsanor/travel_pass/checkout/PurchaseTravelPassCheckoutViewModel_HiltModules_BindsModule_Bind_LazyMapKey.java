/*
 * Holds the view model's fully qualified class name as a string key, next to a field whose
 * declared type ties that key to the class.
 */
package com.melsanor.travel_pass.checkout;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PurchaseTravelPassCheckoutViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static PurchaseTravelPassCheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "com.melsanor.travel_pass.checkout.PurchaseTravelPassCheckoutViewModel";
}
