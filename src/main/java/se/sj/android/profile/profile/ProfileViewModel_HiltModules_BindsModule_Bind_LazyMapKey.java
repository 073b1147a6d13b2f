/*
 * Holds ProfileViewModel's fully qualified name as a string key, next to a static field of that
 * type marked to be kept.
 */
package se.sj.android.profile.profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ProfileViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.profile.ProfileViewModel";
}
