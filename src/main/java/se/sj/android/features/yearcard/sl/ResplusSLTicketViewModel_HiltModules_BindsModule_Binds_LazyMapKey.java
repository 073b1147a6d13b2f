/*
 * Stores ResplusSLTicketViewModel's class name as a string map key, with annotations that keep the
 * string and the field type matching the class.
 */
package se.sj.android.features.yearcard.sl;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ResplusSLTicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ResplusSLTicketViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.yearcard.sl.ResplusSLTicketViewModel";
}
