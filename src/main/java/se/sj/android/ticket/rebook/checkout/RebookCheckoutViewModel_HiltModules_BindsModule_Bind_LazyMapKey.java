/*
 * Names RebookCheckoutViewModel as a string key. Its annotations keep that string and the typed
 * field matching the class under code shrinking.
 */
package se.sj.android.ticket.rebook.checkout;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RebookCheckoutViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static RebookCheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.rebook.checkout.RebookCheckoutViewModel";
}
