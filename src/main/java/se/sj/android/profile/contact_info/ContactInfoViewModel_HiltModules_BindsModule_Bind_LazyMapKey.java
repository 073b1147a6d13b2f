/*
 * Gives ContactInfoViewModel's class name as a string key for Hilt's view model map; the field
 * keeps that class referenced.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ContactInfoViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static ContactInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.profile.contact_info.ContactInfoViewModel";
}
