/*
 * The key module's copy of the same key: PointAccountViewModel's fully qualified name as a string,
 * with a kept static field of that type.
 */
package se.sj.android.profile.point_account;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class PointAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PointAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.point_account.PointAccountViewModel";
}
