/*
 * Names CheckoutWithSwishViewModel by string as the key module's lazy map key; the static field
 * keeps that class referenced.
 */
package se.sj.android.checkout.swish;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CheckoutWithSwishViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CheckoutWithSwishViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.checkout.swish.CheckoutWithSwishViewModel";
}
