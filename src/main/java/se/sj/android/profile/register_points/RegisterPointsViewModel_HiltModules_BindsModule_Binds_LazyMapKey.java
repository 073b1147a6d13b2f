/*
 * Holds RegisterPointsViewModel's fully qualified name as a string key for the binds module,
 * beside a static field of that type marked for keeping.
 */
package se.sj.android.profile.register_points;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class RegisterPointsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static RegisterPointsViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.register_points.RegisterPointsViewModel";
}
