/*
 * The provide-side string key for UpdateContactInfoEmailViewModel; its field keeps the named view
 * model class referenced as well.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class UpdateContactInfoEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static UpdateContactInfoEmailViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.contact_info.UpdateContactInfoEmailViewModel";
}
