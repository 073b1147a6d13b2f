/*
 * Gives the key module the same string key, PrioCardViewModel's fully qualified name, beside a
 * kept static field of that type.
 */
package se.sj.android.profile.prio;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PrioCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PrioCardViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.prio.PrioCardViewModel";
}
