/*
 * Names CheckoutViewModel as a lazy class key, with a field of that type that keeps the class.
 */
package se.sj.android.checkout;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CheckoutViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static CheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.checkout.CheckoutViewModel";
}
