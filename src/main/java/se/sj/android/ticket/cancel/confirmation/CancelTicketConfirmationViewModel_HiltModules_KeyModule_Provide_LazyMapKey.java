package se.sj.android.ticket.cancel.confirmation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class CancelTicketConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CancelTicketConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.ticket.cancel.confirmation.CancelTicketConfirmationViewModel";
}
