/*
 * Names WhereToStandSurveyViewModel as a string key for Hilt's lazy view-model map; the typed
 * field keeps the class referenced.
 */
package se.sj.android.features.survey.wsis;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class WhereToStandSurveyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WhereToStandSurveyViewModel keepFieldType;

  public static String lazyClassKeyName = "se.sj.android.features.survey.wsis.WhereToStandSurveyViewModel";
}
