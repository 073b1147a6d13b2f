/*
 * Stores HandleSavedPaymentCardsViewModel's class name as a string map key, with annotations
 * keeping the string and field type matching the class.
 */
package se.sj.android.handle_saved_payment_cards;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class HandleSavedPaymentCardsViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static HandleSavedPaymentCardsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel";
}
