/*
 * Provide-side string key for LoggedOutViewModel; the static field keeps the named view model
 * class referenced.
 */
package se.sj.android.profile.logged_out;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class LoggedOutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LoggedOutViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.logged_out.LoggedOutViewModel";
}
