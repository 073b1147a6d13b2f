/*
 * Provide-side string key for ProfileViewModel; the field keeps that view model class referenced
 * too.
 */
package se.sj.android.profile.logged_in;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.logged_in.ProfileViewModel";
}
